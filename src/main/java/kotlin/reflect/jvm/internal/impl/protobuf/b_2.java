package kotlin.reflect.jvm.internal.impl.protobuf;

import java.io.IOException;
import java.io.InputStream;

public abstract class b_2<MessageType extends q_2> implements s_2<MessageType> {
    private static final g_2 a = g_2.c();

    private MessageType e(MessageType message) throws k_2 {
        // null passes through unchanged. A non-null message for which a() is false makes this
        // throw k_2.
        if (message != null && !message.a()) {
            throw f(message).a().i(message);
        }
        return message;
    }

    private w_2 f(MessageType message) {
        if (message instanceof a_2) {
            return ((a_2) message).i();
        }
        return new w_2(message);
    }

    // Reads a varint size prefix, then parses at most that many bytes
    public MessageType j(InputStream input, g_2 extensionRegistry) throws k_2 {
        int size;
        try {
            // End of stream before the prefix returns null instead of throwing, so a() also
            // returns null there.
            int firstByte = input.read();
            if (firstByte == -1) {
                return null;
            }
            size = e_2.B(firstByte, input);
        } catch (IOException e) {
            // An IOException while reading the prefix is rethrown as k_2 with the same message.
            throw new k_2(e.getMessage());
        }
        // Limits parsing to size bytes, so it cannot read into whatever follows on the stream.
        return k(new a_2.a_3.a_4(input, size), extensionRegistry);
    }

    public MessageType k(InputStream input, g_2 extensionRegistry) throws k_2 {
        e_2 codedInput = e_2.g(input);
        q_2 message = (q_2) c(codedInput, extensionRegistry);
        try {
            // a(0) runs after parsing. A k_2 from it is rethrown through e.i(message) with the
            // parsed message.
            codedInput.a(0);
            return (MessageType) message;
        } catch (k_2 e) {
            throw e.i(message);
        }
    }

    public MessageType l(d_2 data, g_2 extensionRegistry) throws k_2 {
        try {
            e_2 input = data.y();
            q_2 message = (q_2) c(input, extensionRegistry);
            try {
                input.a(0);
                return (MessageType) message;
            } catch (k_2 e) {
                throw e.i(message);
            }
        } catch (k_2 e2) {
            throw e2;
        }
    }

    @Override
    public MessageType a(InputStream input, g_2 extensionRegistry) throws k_2 {
        return e(j(input, extensionRegistry));
    }

    @Override
    public MessageType b(InputStream input, g_2 extensionRegistry) throws k_2 {
        return e(k(input, extensionRegistry));
    }

    @Override
    public MessageType d(d_2 data, g_2 extensionRegistry) throws k_2 {
        return e(l(data, extensionRegistry));
    }
}
