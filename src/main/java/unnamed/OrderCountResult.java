/*
 * Reads the status and five order counts from a reply object; a missing count key reads as 0
 * through optInt.
 */
package unnamed;

import org.json.JSONObject;

/** The user's order counts by state, first to fifth. */
public class OrderCountResult {

    public ActionResponse status;
    public int firstCount;
    public int secondCount;
    public int thirdCount;
    public int fourthCount;
    public int fifthCount;

    public OrderCountResult(JSONObject json) {
        // A missing StatusInfo is passed on to ActionResponse as null.
        this.status = new ActionResponse(json.optJSONObject("StatusInfo"));
        this.firstCount = json.optInt("FirstCount");
        this.secondCount = json.optInt("SecondCount");
        this.thirdCount = json.optInt("ThirdCount");
        this.fourthCount = json.optInt("FourthCount");
        this.fifthCount = json.optInt("FifthCount");
    }
}
