// Stand-in for the base library: a picture handed to ShowBigImagesActivity. The viewer shows the big url;
// the suffixes and the thumbnail are not needed by it.
package dravilio.baselib.bean;

import java.io.Serializable;

public class Pics implements Serializable {
	public final String url;

	public Pics(String url, String suffix, String thumbUrl, String thumbSuffix) {
		this.url = url;
	}
}
