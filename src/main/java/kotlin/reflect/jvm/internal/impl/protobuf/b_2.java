package kotlin.reflect.jvm.internal.impl.protobuf;

import java.io.IOException;
import java.io.InputStream;

public abstract class b_2<MessageType extends MessageLite> implements Parser<MessageType> {
    private static final ExtensionRegistryLite a = ExtensionRegistryLite.getEmptyRegistry();

    private MessageType e(MessageType message) throws InvalidProtocolBufferException {
        // null passes through unchanged. A non-null message for which isInitialized() is false
        // makes this throw InvalidProtocolBufferException.
        if (message != null && !message.isInitialized()) {
            throw f(message).asInvalidProtocolBufferException().setUnfinishedMessage(message);
        }
        return message;
    }

    private UninitializedMessageException f(MessageType message) {
        if (message instanceof a_2) {
            return ((a_2) message).i();
        }
        return new UninitializedMessageException(message);
    }

    // Reads a varint size prefix, then parses at most that many bytes
    public MessageType j(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        int size;
        try {
            // End of stream before the prefix returns null instead of throwing, so
            // parseDelimitedFrom also returns null there.
            int firstByte = input.read();
            if (firstByte == -1) {
                return null;
            }
            size = CodedInputStream.readRawVarint32(firstByte, input);
        } catch (IOException e) {
            // An IOException while reading the prefix is rethrown as InvalidProtocolBufferException
            // with the same message.
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        // Limits parsing to size bytes, so it cannot read into whatever follows on the stream.
        return k(new a_2.a_3.a_4(input, size), extensionRegistry);
    }

    public MessageType k(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        CodedInputStream codedInput = CodedInputStream.newInstance(input);
        MessageLite message = (MessageLite) parsePartialFrom(codedInput, extensionRegistry);
        try {
            // checkLastTagWas(0) runs after parsing. An InvalidProtocolBufferException from it is
            // rethrown through e.setUnfinishedMessage(message) with the parsed message.
            codedInput.checkLastTagWas(0);
            return (MessageType) message;
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(message);
        }
    }

    public MessageType l(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        try {
            CodedInputStream input = data.newCodedInput();
            MessageLite message = (MessageLite) parsePartialFrom(input, extensionRegistry);
            try {
                input.checkLastTagWas(0);
                return (MessageType) message;
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(message);
            }
        } catch (InvalidProtocolBufferException e2) {
            throw e2;
        }
    }

    @Override
    public MessageType parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return e(j(input, extensionRegistry));
    }

    @Override
    public MessageType parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return e(k(input, extensionRegistry));
    }

    @Override
    public MessageType parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return e(l(data, extensionRegistry));
    }
}
