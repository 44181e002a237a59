/*
 * Imitates a Mixer that returns a new SilentClip for each supported line request, reporting no
 * limit through NOT_SPECIFIED. Its other members throw UnsupportedOperationException instead of
 * working as a real Mixer's do.
 */
package stubs.sound;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;

/**
 * Stand-in for a sound device's mixer: it supports any number of silent clips. Only the members
 * that AudioSystem calls to find and take a clip do anything.
 */
public class SilentMixer implements Mixer {
	
	static class Info extends Mixer.Info {
		Info() {
			super("Silent mixer", "stubs", "Stand-in for a sound device", "1.0");
		}
	}
	
	Info info = new Info();
	
	//===================================================
	//
	//		What AudioSystem calls
	//
	//===================================================
	
	public Mixer.Info getMixerInfo() {
		return info;
	}
	
	public boolean isLineSupported(Line.Info lineInfo) {
		return lineInfo.getLineClass().isAssignableFrom(SilentClip.class);
	}
	
	public int getMaxLines(Line.Info lineInfo) {
		return isLineSupported(lineInfo) ? AudioSystem.NOT_SPECIFIED : 0;
	}
	
	public Line getLine(Line.Info lineInfo) throws LineUnavailableException {
		if (!isLineSupported(lineInfo))
			throw new IllegalArgumentException("not supported: " + lineInfo);
		
		return new SilentClip();
	}
	
	//===================================================
	//
	//		Not used by the game
	//
	//===================================================
	
	static UnsupportedOperationException unsupported() {
		return new UnsupportedOperationException("not in the sound device stand-in");
	}
	
	public Line.Info[] getSourceLineInfo() { throw unsupported(); }
	public Line.Info[] getTargetLineInfo() { throw unsupported(); }
	public Line.Info[] getSourceLineInfo(Line.Info lineInfo) { throw unsupported(); }
	public Line.Info[] getTargetLineInfo(Line.Info lineInfo) { throw unsupported(); }
	public Line[] getSourceLines() { throw unsupported(); }
	public Line[] getTargetLines() { throw unsupported(); }
	public void synchronize(Line[] lines, boolean maintainSync) { throw unsupported(); }
	public void unsynchronize(Line[] lines) { throw unsupported(); }
	public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { throw unsupported(); }
	public Line.Info getLineInfo() { throw unsupported(); }
	public void open() { throw unsupported(); }
	public void close() { throw unsupported(); }
	public boolean isOpen() { throw unsupported(); }
	public Control[] getControls() { throw unsupported(); }
	public boolean isControlSupported(Control.Type control) { throw unsupported(); }
	public Control getControl(Control.Type control) { throw unsupported(); }
	public void addLineListener(LineListener listener) { throw unsupported(); }
	public void removeLineListener(LineListener listener) { throw unsupported(); }
}
