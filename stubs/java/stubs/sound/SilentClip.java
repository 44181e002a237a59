/*
 * Imitates a javax.sound Clip without any output: open reads the whole stream only to count
 * frames, and isRunning is worked out from elapsed time at the format's frame rate. Every other
 * member throws UnsupportedOperationException, whereas a real Clip supports them all.
 */
package stubs.sound;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;

/**
 * Stand-in for a sound device's clip: it keeps the frames it is opened with and plays them
 * silently, running for as long as they would take to play.
 */
public class SilentClip implements Clip {
	
	AudioFormat format;
	int frameLength;
	int framePosition;
	long startNanos = -1; // -1 while stopped
	
	//===================================================
	//
	//		What Art calls
	//
	//===================================================
	
	public void open(AudioInputStream stream) throws IOException {
		format = stream.getFormat();
		frameLength = stream.readAllBytes().length / format.getFrameSize();
		framePosition = 0;
	}
	
	public void start() {
		startNanos = System.nanoTime();
	}
	
	public void stop() {
		framePosition = (int) Math.min(frameLength, framePosition + playedFrames());
		startNanos = -1;
	}
	
	public boolean isRunning() {
		return startNanos >= 0 && framePosition + playedFrames() < frameLength;
	}
	
	public void setFramePosition(int frames) {
		framePosition = frames;
		if (startNanos >= 0)
			startNanos = System.nanoTime();
	}
	
	long playedFrames() {
		return (long) ((System.nanoTime() - startNanos) * (double) format.getFrameRate() / 1e9);
	}
	
	//===================================================
	//
	//		Not used by the game
	//
	//===================================================
	
	public void open(AudioFormat format, byte[] data, int offset, int bufferSize) { throw SilentMixer.unsupported(); }
	public void loop(int count) { throw SilentMixer.unsupported(); }
	public int getFrameLength() { throw SilentMixer.unsupported(); }
	public long getMicrosecondLength() { throw SilentMixer.unsupported(); }
	public void setMicrosecondPosition(long microseconds) { throw SilentMixer.unsupported(); }
	public void setLoopPoints(int start, int end) { throw SilentMixer.unsupported(); }
	public void drain() { throw SilentMixer.unsupported(); }
	public void flush() { throw SilentMixer.unsupported(); }
	public boolean isActive() { throw SilentMixer.unsupported(); }
	public AudioFormat getFormat() { throw SilentMixer.unsupported(); }
	public int getBufferSize() { throw SilentMixer.unsupported(); }
	public int available() { throw SilentMixer.unsupported(); }
	public int getFramePosition() { throw SilentMixer.unsupported(); }
	public long getLongFramePosition() { throw SilentMixer.unsupported(); }
	public long getMicrosecondPosition() { throw SilentMixer.unsupported(); }
	public float getLevel() { throw SilentMixer.unsupported(); }
	public Line.Info getLineInfo() { throw SilentMixer.unsupported(); }
	public void open() { throw SilentMixer.unsupported(); }
	public void close() { throw SilentMixer.unsupported(); }
	public boolean isOpen() { throw SilentMixer.unsupported(); }
	public Control[] getControls() { throw SilentMixer.unsupported(); }
	public boolean isControlSupported(Control.Type control) { throw SilentMixer.unsupported(); }
	public Control getControl(Control.Type control) { throw SilentMixer.unsupported(); }
	public void addLineListener(LineListener listener) { throw SilentMixer.unsupported(); }
	public void removeLineListener(LineListener listener) { throw SilentMixer.unsupported(); }
}
