package br.com.calrerix.jogos.cartas.form;

/**
 * Conta da mensageria (JMS) que o servidor entrega em /mensageria.
 */
public record ContaMensageria(String usuario, String senha) {
}
