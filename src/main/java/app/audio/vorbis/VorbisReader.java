package app.audio.vorbis;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.extractor.VorbisUtil;
import com.google.android.exoplayer2.extractor.VorbisUtil.CommentHeader;
import com.google.android.exoplayer2.extractor.VorbisUtil.VorbisIdHeader;
import com.google.android.exoplayer2.extractor.VorbisUtil.Mode;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/* package */ final class VorbisReader extends AudioPacketReader {

  @Nullable private VorbisSetup setup;
  private int previousBlockSize;
  private boolean hasPreviousBlock;
  @Nullable private VorbisIdHeader identHeader;
  @Nullable private CommentHeader commentHeader;

  /** Vorbis setup data. */
  static final class VorbisSetup {

    public final VorbisIdHeader identHeader;
    public final byte[] setupHeaderData;
    public final Mode[] modes;
    public final int modeBits;

    public VorbisSetup(
        VorbisIdHeader identHeader,
        CommentHeader commentHeader,
        byte[] setupHeaderData,
        Mode[] modes,
        int modeBits) {
      this.identHeader = identHeader;
      this.setupHeaderData = setupHeaderData;
      this.modes = modes;
      this.modeBits = modeBits;
    }
  }

  /**
   * Appends {@code granule} to the end of {@code packet}.
   *
   * <p>The granule value is encoded as four bytes in unsigned, little-endian order appended to the
   * end of the packet. This will increase the packet length by four bytes.
   *
   * @param packet The packet.
   * @param granule The 64-bit granule value.
   */
  @VisibleForTesting
  static void appendGranule(ParsableByteArray packet, long granule) {
    if (packet.capacity() < packet.limit() + 4) {
      // The packet does not have sufficient space to append the granule to it. Replace its
      // data with a copy that is four bytes longer.
      packet.reset(Arrays.copyOf(packet.getData(), packet.limit() + 4));
    } else {
      // Adjust the limit to append the granule value.
      packet.setLimit(packet.limit() + 4);
    }
    byte[] packetData = packet.getData();
    // Append the granule value as a 32-bit unsigned, little-endian integer.
    packetData[packet.limit() - 4] = (byte) (granule & 0xFF);
    packetData[packet.limit() - 3] = (byte) ((granule >>> 8) & 0xFF);
    packetData[packet.limit() - 2] = (byte) ((granule >>> 16) & 0xFF);
    packetData[packet.limit() - 1] = (byte) ((granule >>> 24) & 0xFF);
  }

  private static int getBlockSize(byte firstByteOfAudioPacket, VorbisSetup vorbisSetup) {
    int modeNumber = readBits(firstByteOfAudioPacket, vorbisSetup.modeBits, 1);
    return !vorbisSetup.modes[modeNumber].blockFlag
        ? vorbisSetup.identHeader.blockSize0
        : vorbisSetup.identHeader.blockSize1;
  }

  public static boolean isIdentificationHeader(ParsableByteArray buffer) {
    try {
      return VorbisUtil.verifyVorbisHeaderCapturePattern(0x01, buffer, true);
    } catch (ParserException e) {
      return false;
    }
  }

  @Override
  protected void onSeek(long currentGranule) {
    super.onSeek(currentGranule);
    hasPreviousBlock = currentGranule != 0;
    previousBlockSize = identHeader != null ? identHeader.blockSize0 : 0;
  }

  @Override
  protected long preparePayload(ParsableByteArray packet) {
    int packetInvalidMask = 0x01;
    if ((packet.getData()[0] & packetInvalidMask) == 1) {
      // Packet is invalid.
      return -1;
    }

    byte firstByte = packet.getData()[0];
    VorbisSetup vorbisSetup = setup;
    com.google.android.exoplayer2.util.Assertions.checkStateNotNull(vorbisSetup);
    int blockSize = getBlockSize(firstByte, vorbisSetup);
    long samplesInPreviousPacket = hasPreviousBlock ? (previousBlockSize + blockSize) / 4 : 0;
    appendGranule(packet, samplesInPreviousPacket);
    hasPreviousBlock = true;
    previousBlockSize = blockSize;
    return samplesInPreviousPacket;
  }

  @Override
  @EnsuresNonNullIf(expression = "#3.format", result = false)
  protected boolean readHeaders(ParsableByteArray scratch, long position, OutputHolder outputHolder)
      throws IOException {
    if (setup != null) {
      com.google.android.exoplayer2.util.Assertions.checkNotNull(outputHolder.format);
      // The setup header has already been read and setup is initialized.
      return false;
    }

    setup = readSetup(scratch);
    if (setup == null) {
      // We need to read further headers before we can initialize setup.
      return true;
    }

    VorbisIdHeader idHeader = setup.identHeader;
    ArrayList<byte[]> codecInitialisationData = new ArrayList<>();
    codecInitialisationData.add(idHeader.data);
    codecInitialisationData.add(setup.setupHeaderData);

    Format.Builder formatBuilder = new Format.Builder();
    formatBuilder.setSampleMimeType("audio/vorbis");
    formatBuilder.setAverageBitrate(idHeader.bitrateNominal);
    formatBuilder.setPeakBitrate(idHeader.bitrateMaximum);
    formatBuilder.setChannelCount(idHeader.channels);
    formatBuilder.setSampleRate(idHeader.sampleRate);
    formatBuilder.setInitializationData(codecInitialisationData);
    outputHolder.format = formatBuilder.build();

    return true;
  }

  @Override
  protected void onReset(boolean headerData) {
    super.onReset(headerData);
    if (headerData) {
      setup = null;
      identHeader = null;
      commentHeader = null;
    }
    previousBlockSize = 0;
    hasPreviousBlock = false;
  }

  @Nullable
  @VisibleForTesting
  VorbisSetup readSetup(ParsableByteArray scratch) throws IOException {
    if (identHeader == null) {
      identHeader = VorbisUtil.readVorbisIdentificationHeader(scratch);
      return null;
    } else if (commentHeader == null) {
      commentHeader = VorbisUtil.readVorbisCommentHeader(scratch);
      return null;
    }

    byte[] setupHeaderData = new byte[scratch.limit()];
    System.arraycopy(scratch.getData(), 0, setupHeaderData, 0, scratch.limit());

    Mode[] modes = VorbisUtil.readVorbisModes(scratch, identHeader.channels);
    int iLogModes = VorbisUtil.iLog(modes.length - 1);
    return new VorbisSetup(identHeader, commentHeader, setupHeaderData, modes, iLogModes);
  }

  @VisibleForTesting
  static int readBits(byte value, int length, int leastSignificantBitIndex) {
    // Read as many bits as possible from value's specified bit-range.
    return (value >> leastSignificantBitIndex) & (0xFF >>> (8 - length));
  }
}
