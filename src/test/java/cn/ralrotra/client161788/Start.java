package cn.ralrotra.client161788;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches main against the server stand-in and prints what the home shows. */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTestBase {

    @Test
    public void start() {
        main home = launchMain();
        waitFor(() -> main.getContentView(home).getVisibility() == android.view.View.VISIBLE);
        for (String text : screen(home)) {
            System.out.println(text);
        }
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            System.out.println("[dialog] " + texts(d.getWindow().getDecorView()));
        }
    }
}
