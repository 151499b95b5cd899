// Stand-in for Play services' app set ID client: the fallback client a failed request is retried on.
package appset;

import tasks.TaskResult;

public class AppSetIdService {
    public final Client fallbackClient;

    public AppSetIdService(Client fallbackClient) {
        this.fallbackClient = fallbackClient;
    }

    public interface Client {
        TaskResult requestAppSetId();
    }
}
