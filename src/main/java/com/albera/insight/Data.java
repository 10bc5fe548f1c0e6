/*
 * Saves and loads five high scores, their upload flags and two settings in a libGDX Preferences
 * store. Each score is written as two XOR-masked copies joined by a dash, and load rejects a value
 * whose halves don't unmask to the same number.
 */
package com.albera.insight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Data 
{

	public static Preferences data = Gdx.app.getPreferences("fliptripsave");
	public static int KEY1 = 13847382;
	public static int KEY2 = 89273471;
	
	public static void save()
	{
		for(int i = 0;i<5;i++)
		{
			String score = encrypt(Insight.highScores[i]);
			data.putString("score"+Integer.toString(i),score);
			data.putBoolean("swarmupload"+Integer.toString(i), Insight.uploadedScore[i]);
		}
		data.putBoolean("sound", Insight.muted);
		data.putBoolean("swarm", Insight.swarmCheck);
		// flush writes the pending puts to storage; without it the values set above may not
		// persist.
		data.flush();
	}
    
    public static void load()
    {
    	for(int i = 0;i<5;i++)
    	{
    		Insight.highScores[i] = 0;
    		String score = data.getString("score"+Integer.toString(i));
    		// An entry without a dash, or one whose halves disagree, loads as 0.
    		Insight.highScores[i] = decrypt(score);
    		Insight.uploadedScore[i] = false;
    		Insight.uploadedScore[i] = data.getBoolean("swarmupload"+Integer.toString(i));
    	}
    	Insight.muted = data.getBoolean("sound");
    	Insight.swarmCheck = data.getBoolean("swarm");
    }
    
    public static String encrypt(int num)
    {
    	int num1 = KEY1 ^ num;
    	int num2 = KEY2 ^ num;
		return num1 + "-" + num2;
    }
    
    public static int decrypt(String value)
    {
    	int num1 = 0;
    	
    	if(value.contains("-"))
    	{
			String[] strings = value.split("-");
			
			num1 = Integer.parseInt(strings[0]) ^ KEY1;
			int num2 = Integer.parseInt(strings[1]) ^ KEY2;
			
			// Both halves must unmask to the same value, so changing only one of them makes the
			// score read as 0.
			if(num1 != num2)
			{
				num1 = 0;
			}
    	}
    	return num1;
    }
}
