package stubs.sound;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for a sound device, for machines that have none: it registers one silent mixer that
 * hands out clips. It is on the test and the README's run classpath only, never in the game's jar.
 */
public class SilentMixerProvider extends MixerProvider {
	
	SilentMixer mixer = new SilentMixer();
	
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { mixer.getMixerInfo() };
	}
	
	public Mixer getMixer(Mixer.Info info) {
		if (info == null || info.equals(mixer.getMixerInfo()))
			return mixer;
		
		throw new IllegalArgumentException("not this provider's mixer: " + info);
	}
}
