package unnamed;

import android.content.Intent;

/** Told of the results that come back to the screen that registered it. */
public interface ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
