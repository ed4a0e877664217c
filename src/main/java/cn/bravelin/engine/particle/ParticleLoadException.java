/*
 * Checked exception thrown by the particle loaders; the constructors that take a cause keep the
 * underlying IO or parse error.
 */
package cn.bravelin.engine.particle;

public class ParticleLoadException extends Exception {

	public ParticleLoadException() {
	}

	public ParticleLoadException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ParticleLoadException(String detailMessage) {
		super(detailMessage);
	}

	public ParticleLoadException(Throwable throwable) {
		super(throwable);
	}
}
