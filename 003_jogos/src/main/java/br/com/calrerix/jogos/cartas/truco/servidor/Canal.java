/*
 * A two-way text channel to the table server. Incoming messages reach the OuvinteMesa supplied
 * when the channel is opened, and abortar defaults to a normal close.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

/**
 * Transporte de mensagens entre o cliente e o servidor da mesa, texto nos dois sentidos.
 *
 * O recebimento vem por {@link OuvinteMesa} passado na abertura.
 */
public interface Canal {

    void enviar(String mensagem);

    /** Encerra o canal. */
    void encerrar();

    /** Interrompe o canal; por padrao, apenas o encerra. */
    default void abortar() {
        encerrar();
    }
}
