package de.valbelio.ladyortiger;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The popup at the top of every screen that names the achievement unlocked last, for a few
 * seconds.
 */
public class AchievementRenderer {

	private static final float SECONDS = 3f;

	public static boolean show = false;

	private static Achievement latest;
	private static float shownTime;

	public static void popUp(Achievement achievement) {
		latest = achievement;
		shownTime = 0f;
		show = true;
	}

	public static void draw(SpriteBatch batch, TextureRegion buttonAchievementTexture, TextureRegion pokalTexture, BitmapFont font,
			float delta) {
		float width = 60f * LotMain.ppuX;
		float height = 12f * LotMain.ppuY;
		float x = (LotMain.width - width) / 2f;
		float y = LotMain.height - height - 2f * LotMain.ppuY;
		batch.draw(buttonAchievementTexture, x, y, width, height);
		batch.draw(pokalTexture, x + LotMain.ppuY, y + LotMain.ppuY, height - 2f * LotMain.ppuY, height - 2f * LotMain.ppuY);
		font.drawWrapped(batch, latest.getName(), x + height, y + (height + font.getCapHeight()) / 2f, width - height,
				BitmapFont.HAlignment.CENTER);
		shownTime += delta;
		if (shownTime > SECONDS) {
			show = false;
		}
	}
}
