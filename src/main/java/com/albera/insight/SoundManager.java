/*
 * Loads and plays the game's audio, keeping all its state in static fields. loadSounds must run
 * before any other call: it fills musicList with five streamed tracks and maps eight effect names
 * to loaded Sound objects. playMusic picks a track by level index and loops it, check restarts it
 * if it has stopped, and stopMusic clears it. Effects are skipped entirely while Insight.muted is
 * set, and the last lift sound is kept so that stopSound can cut it. dispose releases everything
 * that was loaded.
 */
package com.albera.insight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SoundManager {
	public enum SoundName {
		LevelBGMIntroA, LevelBGMLoopA, LevelBGMIntroB, LevelBGMLoopB, JumpSound, InvertSound1, InvertSound2, DeathSound, LiftSound, MenuSelect, MenuBack, MenuTick
	}

	private static HashMap<SoundName, Sound> soundMap;
	private static Music testIntro;
	private static Music testLoop;
	private static boolean introPlayed;
	private static ArrayList<Music> musicList;
	private static Music currentlyPlaying;
	private static int currentLevel;
	private static Sound cutSound;

	public static void loadSounds() {
		soundMap = new HashMap<SoundName, Sound>();
		musicList = new ArrayList<Music>();

		// List index 0 holds track1.mp3, so playMusic(4) plays track5.mp3 and only levels 0 to 4
		// have a track.
		for (int i = 1; i <= 5; i++) {
			musicList.add(Gdx.audio.newMusic(Gdx.files.internal("data/sounds/track" + i + ".mp3")));
		}
		// The LevelBGM names of SoundName get no entry here; level music comes from musicList
		// instead.
		soundMap.put(SoundName.DeathSound, Gdx.audio.newSound(Gdx.files.internal("data/sounds/sfxDeath.wav")));
		soundMap.put(SoundName.LiftSound, Gdx.audio.newSound(Gdx.files.internal("data/sounds/sfxLift.wav")));
		soundMap.put(SoundName.JumpSound, Gdx.audio.newSound(Gdx.files.internal("data/sounds/sfxSpring.wav")));
		soundMap.put(SoundName.InvertSound1, Gdx.audio.newSound(Gdx.files.internal("data/sounds/sfxShift.wav")));
		soundMap.put(SoundName.InvertSound2, Gdx.audio.newSound(Gdx.files.internal("data/sounds/sfxShiftAlt.wav")));
		soundMap.put(SoundName.MenuSelect, Gdx.audio.newSound(Gdx.files.internal("data/sounds/sfxMenuSelect.wav")));
		soundMap.put(SoundName.MenuBack, Gdx.audio.newSound(Gdx.files.internal("data/sounds/sfxMenuBack.wav")));
		soundMap.put(SoundName.MenuTick, Gdx.audio.newSound(Gdx.files.internal("data/sounds/sfxMenuTick.wav")));
	}

	public static void playMusic(int level) {
		currentLevel = level;
		currentlyPlaying = musicList.get(currentLevel);
		currentlyPlaying.play();
		currentlyPlaying.setLooping(true);
		// Mute is only read when a track starts, so toggling it takes effect on the next playMusic
		// call.
		if (!Insight.muted) {
			currentlyPlaying.setVolume(0.85f);
		} else {
			currentlyPlaying.setVolume(0f);
		}
	}

	public static void check() {
		// This needs a track that has already been started, because currentlyPlaying is null
		// before the first playMusic and after stopMusic.
		if (!currentlyPlaying.isPlaying()) {
			playMusic(currentLevel);
		}
	}

	public static void invertMusic() {
	}

	public static void stopMusic() {
		if (currentlyPlaying != null) {
			currentlyPlaying.stop();
		}
		currentlyPlaying = null;

	}

	public static void playSound(SoundName sn) {
		if (!Insight.muted) {
			Sound s = soundMap.get(sn);
			s.play();
			// Only the lift sound is remembered, and stopSound then stops every playing instance
			// of that Sound.
			if (sn == SoundName.LiftSound) {
				cutSound = s;
			}
		}
	}

	public static void stopSound() {
		if (cutSound != null) {
			cutSound.stop();
		}
	}

	public static void dispose() {
		// Nothing is loaded yet if the game closes while the splash screen shows.
		if (musicList == null) {
			return;
		}
		for (Music m : musicList) {
			m.dispose();
		}
		Iterator<Map.Entry<SoundName, Sound>> it = soundMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<SoundName, Sound> pairs = it.next();
			if (!pairs.getValue().equals(null)) {
				pairs.getValue().dispose();
			}
			// Each entry is removed once it is disposed, so soundMap ends up empty.
			it.remove();
		}
	}

	public static void reset() {
		introPlayed = false;
	}
}
