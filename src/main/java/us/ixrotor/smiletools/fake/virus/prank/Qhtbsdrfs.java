/*
 * A live wallpaper service whose engine adds nothing to the base Engine, so it draws nothing of
 * its own.
 */
package us.ixrotor.smiletools.fake.virus.prank;

import android.service.wallpaper.WallpaperService;

public class Qhtbsdrfs extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	class WallpaperEngine extends Engine {
		public WallpaperEngine() {
		}
    }
}
