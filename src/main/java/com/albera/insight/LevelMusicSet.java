/*
 * Pairs an intro track with a loop track for one level's music, held in public mutable fields.
 */
package com.albera.insight;

import com.badlogic.gdx.audio.Music;

public class LevelMusicSet {
	
	public Music intro;
	public Music loop;
	
	public LevelMusicSet(Music intro, Music loop){
		this.intro = intro;
		this.loop = loop;
	}
	
}
