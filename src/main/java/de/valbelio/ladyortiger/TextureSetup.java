/*
 * Desktop tool that uses TexturePacker2 to pack five image folders into texture atlases, one per
 * target resolution plus a default. Each call reads one source folder and writes a pack named
 * after that resolution into a single shared images output folder. The paths are absolute, so the
 * source and output folders must exist at exactly those locations before running it.
 */
package de.valbelio.ladyortiger;

import com.badlogic.gdx.tools.imagepacker.TexturePacker2;

public class TextureSetup {

	public static void main(String[] args) {
		TexturePacker2.process("C:/Users/Administrator/Desktop/android_workspace/LotFiles/LotImages/480/",
				"C:/Users/Administrator/Desktop/android_workspace/LadyOrTiger-android/assets/images/",
				"textures-480.pack");
		TexturePacker2.process("C:/Users/Administrator/Desktop/android_workspace/LotFiles/LotImages/800/",
				"C:/Users/Administrator/Desktop/android_workspace/LadyOrTiger-android/assets/images/",
				"textures-800.pack");
		TexturePacker2.process("C:/Users/Administrator/Desktop/android_workspace/LotFiles/LotImages/1024/",
				"C:/Users/Administrator/Desktop/android_workspace/LadyOrTiger-android/assets/images/",
				"textures-1024.pack");
		TexturePacker2.process("C:/Users/Administrator/Desktop/android_workspace/LotFiles/LotImages/1280/",
				"C:/Users/Administrator/Desktop/android_workspace/LadyOrTiger-android/assets/images/",
				"textures-1280.pack");
		TexturePacker2.process("C:/Users/Administrator/Desktop/android_workspace/LotFiles/LotImages/default/",
				"C:/Users/Administrator/Desktop/android_workspace/LadyOrTiger-android/assets/images/",
				"textures-default.pack");
	}

}
