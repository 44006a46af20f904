/*
 * Byte-array copy helpers. copyInto copies a half-open source range into the destination using
 * System.arraycopy and returns the destination. copyIntoDefault first replaces each argument whose
 * bit is set in the mask with its default, then delegates.
 */
package runtime.arrays;

import kotlin.jvm.internal.Intrinsics;

public class ArrayOps extends Base {

    /**
     * mask 中置位的参数改用默认值：偏移与起始下标为0，结束下标为源数组长度
     */
    public static byte[] copyIntoDefault(byte[]source , byte[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {

        // For example, mask 12 (bits 4 and 8) copies the whole source to the given
        // destinationOffset; bit 1 has no effect.
        destinationOffset = (mask & 2) != 0 ? 0:destinationOffset;
        startIndex = (mask & 4) != 0 ? 0:startIndex;
        endIndex = (mask & 8) != 0 ? source.length:endIndex;

        copyInto(source, destination, destinationOffset, startIndex, endIndex);
        return destination;
    }

    /**
     * 将源数组 [startIndex, endIndex) 区间的元素复制到目标数组 destinationOffset 起始的位置
     */
    public static final byte[] copyInto(byte[] source , byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        Intrinsics.checkNotNullParameter(source, "$this$copyInto");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // The length is endIndex minus startIndex, so start 2 and end 5 copy 3 bytes; an
        // out-of-range or reversed range makes System.arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(source,startIndex,destination,destinationOffset,endIndex - startIndex);
        return destination;
    }
}
