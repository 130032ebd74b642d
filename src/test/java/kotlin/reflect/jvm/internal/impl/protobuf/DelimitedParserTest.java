/*
 * Checks that parseDelimitedFrom reads one size-prefixed message at a time from a stream, stops
 * each message at its prefix, and returns null once the stream is used up. The anonymous parser
 * only forwards parsePartialFrom to the StringTable parser, so the delimited reading is what is
 * under test.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import org.junit.Test;

public class DelimitedParserTest {
  @Test
  public void eachDelimitedMessageEndsAtItsSizePrefix() throws InvalidProtocolBufferException {
    // two string tables, each a size prefix and field 1 (a string)
    byte[] bytes = {7, 0x0A, 5, 'f', 'i', 'r', 's', 't', 8, 0x0A, 6, 's', 'e', 'c', 'o', 'n', 'd'};
    b_2<ProtoBuf.StringTable> parser = new b_2<ProtoBuf.StringTable>() {
      @Override
      public ProtoBuf.StringTable parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
          throws InvalidProtocolBufferException {
        return ProtoBuf.StringTable.PARSER.parsePartialFrom(input, registry);
      }
    };
    InputStream in = new ByteArrayInputStream(bytes);
    // No extensions are registered for the reads.
    ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();

    ProtoBuf.StringTable first = parser.parseDelimitedFrom(in, registry);
    // Exactly one string means the first read stopped at its prefix and did not run on into the
    // second message.
    assertEquals(1, first.getStringList().size());
    assertEquals("first", first.getString(0));
    assertEquals("second", parser.parseDelimitedFrom(in, registry).getString(0));
    // At the end of the stream the third read returns null rather than throwing.
    assertNull(parser.parseDelimitedFrom(in, registry));
  }
}
