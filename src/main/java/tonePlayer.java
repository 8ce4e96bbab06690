/*
 * Plays single tones through the MIDP media manager, mapping a note number onto a seven-entry
 * pitch table.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

public class tonePlayer {
	public static final int notes[] = {60, 61, 62, 63, 64, 65, 66};
	private int duration;
	private int volume;

	public tonePlayer() {
		duration = 100;
		volume = 90;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public void play(int note) {
		if (note > 127) note = note % 128;
		try {
			setVolume(10 + options.volume * 10);
			// For example, note 9 gives pitch notes[2] + 1 = 63, and an options volume of 9 gives
			// a volume of 100.
			Manager.playTone(notes[note % 7] + note / 7, duration, volume);
		} catch (MediaException me) {}
	}
}
