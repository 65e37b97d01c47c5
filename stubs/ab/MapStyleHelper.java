// Stand-in for a Google Maps SDK helper that the activity only declares.
package ab;

public class MapStyleHelper {
}
