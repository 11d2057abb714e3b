package unnamed;

/** One pushed record: its ids, its text and what it opens. */
public class AlarmInfo {
    public int scId;
    public int softId;
    public int zhuiType;
    public int zhuiId;
    public long newLastId;
    public String newContent;
}
