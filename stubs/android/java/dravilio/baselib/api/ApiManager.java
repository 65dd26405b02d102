// Stand-in for the base library: the registry of API clients kept on AppContext.api.
package dravilio.baselib.api;

import java.util.HashMap;

public class ApiManager {
	private final HashMap<Class<?>, BaseApiClient> clients = new HashMap<Class<?>, BaseApiClient>();

	public void addApiClient(BaseApiClient client) {
		clients.put(client.getClass(), client);
	}

	public <T extends BaseApiClient> T getApiClient(Class<T> cls) {
		return cls.cast(clients.get(cls));
	}
}
