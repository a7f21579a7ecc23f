/*
 * Sends a randomly chosen canned chat line for a call, a fold or an acceptance, drawing an index
 * bounded by the list size minus one. The text goes to Dialogo.enviar, which censors it and
 * schedules it in pieces of up to 100 characters, 5 seconds apart.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.configuracao.Mensagem;
import br.com.calrerix.lib.util.Numero;

public class DialogoAutomaticoTruco {

    public void mandarMensagemChamada() {
        int indice = Numero.aleatorio(0, Mensagem.LISTA_CHAMADA.size() - 1);
        String mensagem = Mensagem.LISTA_CHAMADA.get(indice);

        new Dialogo().enviar(mensagem);
    }

    public void mandarMensagemCorrida() {
        int indice = Numero.aleatorio(0, Mensagem.LISTA_CORRIDA.size() - 1);
        String mensagem = Mensagem.LISTA_CORRIDA.get(indice);

        new Dialogo().enviar(mensagem);
    }

    public void mandarMensagemAceitar() {
        int indice = Numero.aleatorio(0, Mensagem.LISTA_ACEITAR.size() - 1);
        String mensagem = Mensagem.LISTA_ACEITAR.get(indice);

        new Dialogo().enviar(mensagem);
    }

}
