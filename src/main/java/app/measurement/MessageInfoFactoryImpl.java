/*
 * Builds the message-info lookup as a CompositeFactory that tries GeneratedInfoFactory first and
 * then a second factory found by reflection.
 */
package app.measurement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;

public final class MessageInfoFactoryImpl implements SchemaSource {
    public static final MessageInfoFactory defaultFactory = new EmptyInfoFactory();
    public final MessageInfoFactory factory;

    public MessageInfoFactoryImpl() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        MessageInfoFactory[] factories = new MessageInfoFactory[2];
        factories[0] = GeneratedInfoFactory.INSTANCE;
        MessageInfoFactory generatedMessageInfoFactory = null;
        // If the DescriptorMessageInfoFactory class is absent, or looking up or invoking its
        // getInstance throws, the catch fills the second slot with the shared EmptyInfoFactory.
        // That keeps the two entries CompositeFactory reads.
        try {
            Class<?> descriptorMessageInfoFactoryClass = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
            Method getInstanceMethod = descriptorMessageInfoFactoryClass.getDeclaredMethod("getInstance");

            generatedMessageInfoFactory =
                    (MessageInfoFactory) getInstanceMethod.invoke(null);
        } catch (Exception e) {
            generatedMessageInfoFactory = defaultFactory;
        }
        factories[1] = generatedMessageInfoFactory;
        MessageInfoFactory compositeFactory = new CompositeFactory(factories);

        Charset charset = ProtoInternal.CHARSET;

        this.factory = compositeFactory;
    }
}
