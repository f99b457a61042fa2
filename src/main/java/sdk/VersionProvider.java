package sdk;

/**
 * Supplies the SDK version value that a library reports about itself.
 */
public interface VersionProvider {
    Object getSdkVersion();
}
