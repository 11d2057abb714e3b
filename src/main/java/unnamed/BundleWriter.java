package unnamed;

import android.os.Bundle;

/** Writes a screen's input into the state that the activity saves. */
public interface BundleWriter {
    void write(Bundle bundle);
}
