/*
 * Robolectric tests of the generated resource table and the launched activity. One walks every
 * nested class of R by reflection, checks that each id resolves to the name built from the
 * package, class and field, then spot-checks dev-server values and compares raw font bytes with
 * copies under node_modules. The other runs MainActivity through setup and reads its title and
 * window background.
 */
package online.dornevo.read;

import static org.junit.Assert.*;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdInRNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String t = type.getSimpleName();
      for (Field f : type.getFields()) {
        // Style fields are compared with each underscore turned into a dot, so a field a_b must
        // name style a.b.
        String name = t.equals("style") ? f.getName().replace('_', '.') : f.getName();
        assertEquals("online.dornevo.read:" + t + "/" + name, res.getResourceName(f.getInt(null)));
      }
    }
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertFont(R.raw.node_modules_expogooglefonts_inter_100thin_inter_100thin, "@expo-google-fonts/inter/100Thin/Inter_100Thin.ttf");
    assertFont(R.raw.assets_fonts_atkinsonhyperlegiblebold, "@expo-google-fonts/atkinson-hyperlegible/700Bold/AtkinsonHyperlegible_700Bold.ttf");
    assertFont(R.raw.assets_fonts_opendyslexicregular, "open-dyslexic/otf/OpenDyslexic-Regular.otf");
  }

  void assertFont(int id, String path) throws Exception {
    // The relative path resolves against the working directory, so node_modules must sit there.
    assertArrayEquals(Files.readAllBytes(Paths.get("node_modules", path)), res.openRawResource(id).readAllBytes());
  }

  @Test
  public void launchesOnSplashThemeThenAppTheme() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals(res.getString(R.string.app_name), activity.getTitle());
    int[] background = {android.R.attr.windowBackground};
    // Returns 0 if the attribute holds no resource id, which fails the check.
    assertEquals(R.color.activityBackground, activity.getTheme().obtainStyledAttributes(background).getResourceId(0, 0));
  }
}
