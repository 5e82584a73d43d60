// Stand-in for the 2D engine the game tables draw with: the music clips and their volume.
package com.telrorix.testdex;

public final class MusicManager extends AudioClipManager<MusicClip> {
}
