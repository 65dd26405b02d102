// Stand-in for the fast-develop HTTP parameters: ordered text params (a null value is left out) and files.
package com.dravilio.fastdevelop.afinal.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;

public class AjaxParams {
	private final LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();
	private final LinkedHashMap<String, File> fileParams = new LinkedHashMap<String, File>();
	private boolean hasFile;

	public void put(String key, String value) {
		if (value == null) {
			urlParams.remove(key);
		} else {
			urlParams.put(key, value);
		}
	}

	public void put(String key, File file) throws FileNotFoundException {
		if (!file.isFile()) {
			throw new FileNotFoundException(file.getPath());
		}
		fileParams.put(key, file);
	}

	public void setHasFile(boolean hasFile) {
		this.hasFile = hasFile;
	}

	public boolean isHasFile() {
		return hasFile;
	}

	public LinkedHashMap<String, String> getUrlParams() {
		return urlParams;
	}

	public LinkedHashMap<String, File> getFileParams() {
		return fileParams;
	}
}
