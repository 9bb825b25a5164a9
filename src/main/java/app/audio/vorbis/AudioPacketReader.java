package app.audio.vorbis;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/**
 * Base of an Ogg audio packet reader: reads the stream's header packets until the format is known,
 * then prepares each audio packet's payload; a seek or reset clears the reader's state.
 */
abstract class AudioPacketReader {

  /** The output of the header packets: the stream's format once all headers are read. */
  static class OutputHolder {
    @Nullable Format format;
  }

  private long currentGranule;

  /** Returns the granule of the packet that comes next (the one given at the last seek). */
  protected long getCurrentGranule() {
    return currentGranule;
  }

  protected void onSeek(long currentGranule) {
    this.currentGranule = currentGranule;
  }

  protected void onReset(boolean headerData) {
    currentGranule = 0;
  }

  /** Returns the number of samples of the packet, or -1 when the packet is not audio. */
  protected abstract long preparePayload(ParsableByteArray packet);

  /** Returns true while more header packets are needed. */
  protected abstract boolean readHeaders(ParsableByteArray packet, long position, OutputHolder outputHolder)
      throws IOException;
}
