// Stand-in for the base library: one province (index 0), city (1) or district (2) choice.
package dravilio.baselib.app;

public class CityData {
	public String id;
	public String name;
	public int index;

	public CityData(String id, String name, int index) {
		this.id = id;
		this.name = name;
		this.index = index;
	}
}
