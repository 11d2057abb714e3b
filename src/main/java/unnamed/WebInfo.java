package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** How the web page screen shows: full screen, a fixed orientation, a movable control panel. */
public class WebInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean fullScreen;
    public boolean landscape;
    public boolean portrait;
    public boolean movablePanel;

    public WebInfo(JSONObject json) {
        if (json != null) {
            this.fullScreen = json.optBoolean("FullScreen");
            this.landscape = json.optBoolean("Landscape");
            this.portrait = json.optBoolean("Portrait");
            this.movablePanel = json.optBoolean("MovablePanel");
        }
    }
}
