/*
 * Unchecked exception carrying a Motivo. Its message is the motivo's name, and getMotivo returns
 * the enum value itself.
 */
package br.com.calrerix.jogos.truco;

/**
 * Jogada recusada pelo motor, com o motivo da recusa.
 */
public class JogadaRecusadaException extends RuntimeException {

  private final Motivo motivo;

  public JogadaRecusadaException(Motivo motivo) {
    super(motivo.name());
    this.motivo = motivo;
  }

  public Motivo getMotivo() {
    return motivo;
  }
}
