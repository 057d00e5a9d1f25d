package io.github.elretro.replace;

public final class R {
	private R() {}
}
