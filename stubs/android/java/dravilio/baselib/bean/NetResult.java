// Stand-in for the base library: base of every answer bean ({"error_code":0,...} is OK) and of list rows.
package dravilio.baselib.bean;

import com.google.gson.Gson;

public class NetResult {
	public static Gson gson = new Gson();
	public int error_code;
	public String error_msg;
	/** Row template index in multi-type lists; not part of the JSON. */
	protected transient int itemViewType;

	public boolean isOK() {
		return error_code == 0;
	}

	public int getItemViewType() {
		return itemViewType;
	}

	public void setItemViewType(int itemViewType) {
		this.itemViewType = itemViewType;
	}
}
