/*
 * Abstract base for lite protobuf messages. It supplies UninitializedMessageException factories
 * for both messages and builders, and a nested stream wrapper that caps how many bytes may be
 * read. j() writes a message preceded by its varint-encoded length. The capping wrapper lets a
 * parser read exactly one length-prefixed message from a longer stream without consuming what
 * follows.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class a_2 implements MessageLite {
    protected int f = 0;

    public static abstract class a_3<BuilderType extends a_3> implements MessageLite.Builder {
        protected static UninitializedMessageException j(MessageLite message) {
            return new UninitializedMessageException(message);
        }

        // Stream that lets at most f more bytes be read from the wrapped stream
        static final class a_4 extends FilterInputStream {
            /**
             * Remaining byte budget: each successful read or skip lowers it, and reads return -1
             * once it reaches zero.
             */
            private int f;

            a_4(InputStream in, int limit) {
                super(in);
                this.f = limit;
            }

            @Override
            public int read() throws IOException {
                if (this.f <= 0) {
                    return -1;
                }
                int result = super.read();
                // A -1 from the wrapped stream means end of stream and is not counted against the
                // budget.
                if (result >= 0) {
                    this.f--;
                }
                return result;
            }

            @Override
            public long skip(long n) throws IOException {
                // The skip request is clamped to the budget; with f = 10, skip(25) asks the
                // wrapped stream for only 10 bytes.
                long result = super.skip(Math.min(n, (long) this.f));
                if (result >= 0) {
                    this.f = (int) (((long) this.f) - result);
                }
                return result;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (this.f <= 0) {
                    return -1;
                }
                // The read length is clamped to the budget; with f = 3 and len = 8, at most 3
                // bytes are read, and f drops by the count actually returned.
                int result = super.read(b, off, Math.min(len, this.f));
                if (result >= 0) {
                    this.f -= result;
                }
                return result;
            }

            @Override
            public int available() throws IOException {
                // Reports no more bytes than the budget allows, even if the wrapped stream has
                // more.
                return Math.min(super.available(), this.f);
            }
        }

        @Override
        public abstract BuilderType mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException;
    }

    UninitializedMessageException i() {
        return new UninitializedMessageException(this);
    }

    // Writes the size as a varint, followed by the message itself
    public void j(OutputStream output) throws IOException {
        int serialized = getSerializedSize();
        // The buffer is sized for prefix plus body; for a 300-byte message the varint takes 2
        // bytes, so 302 is passed to computePreferredBufferSize.
        CodedOutputStream codedOutput = CodedOutputStream.newInstance(output, CodedOutputStream.computePreferredBufferSize(CodedOutputStream.computeRawVarint32Size(serialized) + serialized));
        codedOutput.writeRawVarint32(serialized);
        writeTo(codedOutput);
        // CodedOutputStream buffers its writes, so without this flush the bytes could stay
        // unwritten in the buffer.
        codedOutput.flush();
    }
}
