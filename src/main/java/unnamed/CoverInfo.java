package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** What the picture picker may add to an evaluation: at most maxCount pictures. */
public class CoverInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int maxCount;

    public CoverInfo(JSONObject json) {
        this.maxCount = json.optInt("MaxCount");
    }
}
