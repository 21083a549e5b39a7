// Stand-in for the camera SDK's (glnk) channel-context provider that GlnkDataSource extends.
package glnk.client;

public class DataChannelProvider {
    public DataChannelProvider() {}

    protected long provide(DataChannel channel) {
        return channel.getChannelContext();
    }
}
