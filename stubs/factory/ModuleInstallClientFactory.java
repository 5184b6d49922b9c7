// Stand-in for Play services' Api.AbstractClientBuilder.
package factory;

/** Builds an API's client; kind selects which. */
public final class ModuleInstallClientFactory {
    public final int kind;

    public ModuleInstallClientFactory(int kind) {
        this.kind = kind;
    }
}
