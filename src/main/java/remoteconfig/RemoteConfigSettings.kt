package remoteconfig

/**
 * Remote settings of the launch flow, handed out by [RemoteConfigs] like the other config
 * interfaces. The launch screen holds it but reads none of its values yet.
 */
interface RemoteConfigSettings
