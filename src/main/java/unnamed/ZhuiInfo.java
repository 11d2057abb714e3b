package unnamed;

/** A pushed record as the receiver and the alert read it from their extras. */
public class ZhuiInfo extends AlarmInfo {
}
