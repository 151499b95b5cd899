// Stand-in for the sign-in service's result callback interface (AIDL): its interface descriptor.
package signin.ipc;

public interface ResultService {
    String DESCRIPTOR = "signin.ipc.ResultService";
}
