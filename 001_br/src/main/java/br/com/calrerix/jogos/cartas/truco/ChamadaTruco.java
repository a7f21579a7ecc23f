/*
 * Drives the local player's raise, accept and fold actions by sending forms through the
 * ProcessamentoEnvio singleton, reading the current stake, seat and game state from the
 * TrucoFachada. chamar picks the next step from the stake and from whether a call is pending. The
 * player's own raises go through gravarChamadaJogador, which broadcasts the call, alerts the
 * caller's partner seat and moves the state to RESPONDER_CHAMADA_ACAO. Counter-raises during a
 * pending call, and correr and aceitar, only send a TipoChamadaForm.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.form.AndamentoAnteriorForm;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.RespostaChamadaForm;
import br.com.calrerix.jogos.cartas.form.TipoChamadaForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;

/**
 * Esta classe define a lógica de chamada do jogo.
 *
 */
public class ChamadaTruco {

    public static JogadorMesaType chamadaTruco;
    public static JogadorMesaType chamadaSeis;
    public static JogadorMesaType chamadaNove;
    public static JogadorMesaType chamadaDoze;
    private final TrucoFachada truco;

    public ChamadaTruco(TrucoFachada truco) {
        super();
        this.truco = truco;
    }

    /**
     * Maps the stake to the next level: 1 or 2 leads to truco, 3 or 4 to six, 6 or 7 to nine, and
     * 9 or 10 to twelve. When the state is already RESPONDER_CHAMADA_ACAO, the level above that is
     * sent as a counter-raise instead, and at 9 or 10 the pending call is accepted. Any other
     * stake, such as 12 or 5, sends nothing. For example, stake 3 with no pending call records
     * SEIS for the local seat.
     */
    public void chamar() {
        if ((truco.getPontuacao().getPontos() == 1) || (truco.getPontuacao().getPontos() == 2)) {
            if (truco.getAndamentoType() == AndamentoType.RESPONDER_CHAMADA_ACAO) {
                novaChamadaSeis();
            }
            else {
                chamarTruco();
            }
        }
        else if ((truco.getPontuacao().getPontos() == 3) || (truco.getPontuacao().getPontos() == 4)) {
            if (truco.getAndamentoType() == AndamentoType.RESPONDER_CHAMADA_ACAO) {
                novaChamadaNove();
            }
            else {
                chamarSeis();
            }
        }
        else if ((truco.getPontuacao().getPontos() == 6) || (truco.getPontuacao().getPontos() == 7)) {
            if (truco.getAndamentoType() == AndamentoType.RESPONDER_CHAMADA_ACAO) {
                novaChamadaDoze();
            }
            else {
                chamarNove();
            }
        }
        else if ((truco.getPontuacao().getPontos() == 9) || (truco.getPontuacao().getPontos() == 10)) {
            if (truco.getAndamentoType() == AndamentoType.RESPONDER_CHAMADA_ACAO) {
                aceitar();
            }
            else {
                chamarDoze();
            }
        }
    }

    public void correr() {
        ProcessamentoEnvio.getInstancia().enviar(new TipoChamadaForm(AcaoTrucoType.CORRE, truco.getCadeiraMesaType()));
    }

    public void aceitar() {
        ProcessamentoEnvio.getInstancia().enviar(new TipoChamadaForm(AcaoTrucoType.ACEITO, truco.getCadeiraMesaType()));
    }

    private void chamarTruco() {
        gravarChamadaJogador(truco.getCadeiraMesaType(), AcaoTrucoType.TRUCO);
    }

    private void chamarSeis() {
        gravarChamadaJogador(truco.getCadeiraMesaType(), AcaoTrucoType.SEIS);
    }

    private void chamarNove() {
        gravarChamadaJogador(truco.getCadeiraMesaType(), AcaoTrucoType.NOVE);
    }

    private void chamarDoze() {
        gravarChamadaJogador(truco.getCadeiraMesaType(), AcaoTrucoType.DOZE);
    }

    /**
     * Unlike chamarSeis, this sends the form directly. So none of the respondeuChamada flag, the
     * partner alert or the state change happens here.
     */
    private void novaChamadaSeis() {
        ProcessamentoEnvio.getInstancia().enviar(new TipoChamadaForm(AcaoTrucoType.SEIS, truco.getCadeiraMesaType()));
    }

    private void novaChamadaNove() {
        ProcessamentoEnvio.getInstancia().enviar(new TipoChamadaForm(AcaoTrucoType.NOVE, truco.getCadeiraMesaType()));
    }

    private void novaChamadaDoze() {
        ProcessamentoEnvio.getInstancia().enviar(new TipoChamadaForm(AcaoTrucoType.DOZE, truco.getCadeiraMesaType()));
    }

    /**
     * Recebe a chamada do jogador e transmite a todos.
     *
     * @param cadeira
     * @param acao
     */
    public void gravarChamadaJogador(CadeiraMesaType cadeira, AcaoTrucoType acao) {
        // Only a call from the local player's own seat sets the answered flag; calls recorded for
        // other seats do not touch it.
        if (cadeira == truco.getCadeiraMesaType()) {
            truco.setRespondeuChamada(true);
        }

        RespostaChamadaForm respostaChamada = new RespostaChamadaForm();
        respostaChamada.setAcao(acao);
        respostaChamada.setPosicao(cadeira);
        ProcessamentoEnvio.getInstancia().enviar(respostaChamada);

        // Every raise level alerts the partner seat, with seats 1 and 3 paired and seats 2 and 4
        // paired. Other actions such as CORRE or ACEITO skip this alert.
        if ((acao == AcaoTrucoType.TRUCO) ||
                (acao == AcaoTrucoType.SEIS) ||
                (acao == AcaoTrucoType.NOVE) ||
                (acao == AcaoTrucoType.DOZE)) {
            if (cadeira == CadeiraMesaType.CADEIRA1) {
                ProcessamentoEnvio.getInstancia().enviar(
                        new TipoChamadaForm(AcaoTrucoType.PARCEIRO, CadeiraMesaType.CADEIRA3));
            }
            else if (cadeira == CadeiraMesaType.CADEIRA2) {
                ProcessamentoEnvio.getInstancia().enviar(
                        new TipoChamadaForm(AcaoTrucoType.PARCEIRO, CadeiraMesaType.CADEIRA4));
            }
            else if (cadeira == CadeiraMesaType.CADEIRA3) {
                ProcessamentoEnvio.getInstancia().enviar(
                        new TipoChamadaForm(AcaoTrucoType.PARCEIRO, CadeiraMesaType.CADEIRA1));
            }
            else if (cadeira == CadeiraMesaType.CADEIRA4) {
                ProcessamentoEnvio.getInstancia().enviar(
                        new TipoChamadaForm(AcaoTrucoType.PARCEIRO, CadeiraMesaType.CADEIRA2));
            }
        }

        // The previous state is sent only when it is a play state. It must be read before
        // setAndamentoType below overwrites it with RESPONDER_CHAMADA_ACAO.
        if (truco.getAndamentoType().isModoJogar()) {
            ProcessamentoEnvio.getInstancia().enviar(new AndamentoAnteriorForm(truco.getAndamentoType()));
        }
        // Both the broadcast and the local state switch happen for any action passed in, not only
        // for raises.
        ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.RESPONDER_CHAMADA_ACAO));
        truco.setAndamentoType(AndamentoType.RESPONDER_CHAMADA_ACAO);
    }

}
