package unnamed;

/** What the pay list pays, from its action's parameter: "TID=5", and the result code it closes with ("ResultCode=", 60235 when none). */
public class PayParams {

    public long tid;
    public int resultCode = 60235;

    public PayParams(String actionParam) {
        String[] pairs = actionParam.split("&");
        for (int i = 0; i < pairs.length; i++) {
            String[] pair = pairs[i].split("=");
            if (pair.length == 2 && pair[0].equals("TID")) {
                tid = Long.parseLong(pair[1]);
            } else if (pair.length == 2 && pair[0].equals("ResultCode")) {
                resultCode = Integer.parseInt(pair[1]);
            }
        }
    }
}
