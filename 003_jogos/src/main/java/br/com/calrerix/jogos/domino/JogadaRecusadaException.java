/*
 * Unchecked exception that Partida throws to reject a move; the Motivo is kept as a field and also
 * becomes the message text.
 */
package br.com.calrerix.jogos.domino;

/**
 * Recusa de uma jogada inválida, com a razão tipada.
 */
public class JogadaRecusadaException extends RuntimeException {

    private final Motivo motivo;

    public JogadaRecusadaException(Motivo motivo) {
        super(motivo.name());
        this.motivo = motivo;
    }

    public Motivo getMotivo() { return motivo; }
}
