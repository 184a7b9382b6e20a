/*
 * Produces a screen dump rather than an assertion. The test builds ReaderActivity, polls the main
 * looper until the visible texts stay the same for two seconds or fifteen seconds pass, then
 * prints the pager's tab titles and the texts and renders the decor view into a PNG. collect walks
 * the view tree depth first.
 */
package cz.obtazo.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the Application from the manifest, then ReaderActivity as the
 * launcher starts it. Prints the texts on the screen once Parse's loads are done and writes the
 * screen to target/screen.png (-Dscreen=FILE for another place). Left out of the test run:
 * mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        List<String> last = null;
        long stableSince = System.currentTimeMillis();
        // A hard cap, so a screen whose texts keep changing still ends the wait after 15 s.
        long end = stableSince + 15000;
        // Parse answers on the main looper: wait until the screen's texts stop changing.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 2000) {
            // idleFor advances the paused looper's clock by 100 ms and runs what became due. The
            // real sleep gives Parse's background threads time to post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            texts = new ArrayList<>();
            collect(decor, texts);
            // A list that differs from the previous one restarts the two-second quiet window. For
            // example, texts that change at 3 s keep the loop running until at least 5 s.
            if (!texts.equals(last)) {
                last = texts;
                stableSince = System.currentTimeMillis();
            }
        }
        System.out.println("=== Screen of " + activity.getClass().getSimpleName());
        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        for (int i = 0; i < tabs.getCount(); i++) System.out.println("Tab " + i + ": " + tabs.getPageTitle(i));
        for (String text : texts) System.out.println(text);

        // The decor has a size only after layout, which setup() and the idling above have run. A
        // zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String file = System.getProperty("screen", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== Screenshot: " + file);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or zero-width view is skipped together with its whole subtree, so only what is
        // laid out and visible is gathered, in tree order.
        if (!view.isShown() || view.getWidth() == 0) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
