/*
 * Sends the local player's played card, then hands the turn to the next seat by sending the
 * matching AndamentoForm. It also throttles plays with a minimum gap between cards, measured from
 * a static timestamp shared by every instance. Callers check permitirJogarCarta before playing and
 * call atualizarDataUltimaCartaJogada afterwards, because nothing else here moves the timestamp
 * once it is set.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.CartaJogadaForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.type.AndamentoRodadaTrucoType;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.PosicaoCartaMesaType;
import br.com.calrerix.jogos.cartas.util.Horario;

import java.util.Calendar;
import java.util.Date;

public final class JogarCartaTruco {

    /**
     * Minimum gap in milliseconds. permitirJogarCarta needs strictly more than this, so exactly
     * 3000 ms is refused and 3001 ms is allowed.
     */
    public static final int TEMPO_MILI_SEGUNDO_PARA_JOGAR_OUTRA_CARTA = 3000;
    /**
     * The field is static, so the setter below and every instance read and write the same value.
     */
    private static Date dataHoraUltimaCartaJogada;
    private TrucoFachada truco;

    public JogarCartaTruco(TrucoFachada truco) {
        super();
        this.truco = truco;
    }

    public Date getDataHoraUltimaCartaJogada() {
        return dataHoraUltimaCartaJogada;
    }

    public void setDataHoraUltimaCartaJogada(Date dataHoraUltimaCartaJogada) {
        JogarCartaTruco.dataHoraUltimaCartaJogada = dataHoraUltimaCartaJogada;
    }

    /**
     * @param posicaoCartaMesaType
     */
    public void jogar(PosicaoCartaMesaType posicaoCartaMesaType) {
        CartaJogadaForm cartaJogada = new CartaJogadaForm();
        // The card id comes from the local seat's hand at the chosen position, and the position
        // itself is sent as its enum ordinal.
        cartaJogada.setCartaId(truco.getCartaJogadaRodadaTruco()
                .getCarta(truco.getCadeiraMesaType(), posicaoCartaMesaType));
        cartaJogada.setPosicaoCarta(posicaoCartaMesaType.ordinal());
        ProcessamentoEnvio.getInstancia().enviar(cartaJogada);

        // Turn order runs from seat 1 to 2, 3 and 4, then wraps back to 1 within the same round.
        // The next player's AndamentoForm is sent only while that seat's card for the current
        // round still has id 0, meaning it has not played yet. For example, in
        // JOGAR_RODADA1_JOGADOR4 with CADEIRA1's first-round card at id 0, JOGAR_RODADA1_JOGADOR1
        // is sent. If that card is already set, no state is sent, and the local state is not
        // changed here in either case.
        if (truco.getAndamentoType().equals(AndamentoType.JOGAR_RODADA1_JOGADOR1) &&
                truco.getCartaJogadaRodadaTruco()
                        .getCartaRodada(AndamentoRodadaTrucoType.PRIMEIRA, CadeiraMesaType.CADEIRA2).getId() == 0) {
            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA1_JOGADOR2));
        }
        else if (truco.getAndamentoType().equals(AndamentoType.JOGAR_RODADA1_JOGADOR2) &&
                truco.getCartaJogadaRodadaTruco()
                        .getCartaRodada(AndamentoRodadaTrucoType.PRIMEIRA, CadeiraMesaType.CADEIRA3).getId() == 0) {
            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA1_JOGADOR3));
        }
        else if (truco.getAndamentoType().equals(AndamentoType.JOGAR_RODADA1_JOGADOR3) &&
                truco.getCartaJogadaRodadaTruco()
                        .getCartaRodada(AndamentoRodadaTrucoType.PRIMEIRA, CadeiraMesaType.CADEIRA4).getId() == 0) {
            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA1_JOGADOR4));
        }
        else if (truco.getAndamentoType().equals(AndamentoType.JOGAR_RODADA1_JOGADOR4) &&
                truco.getCartaJogadaRodadaTruco()
                        .getCartaRodada(AndamentoRodadaTrucoType.PRIMEIRA, CadeiraMesaType.CADEIRA1).getId() == 0) {
            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA1_JOGADOR1));
        }
        else if (truco.getAndamentoType().equals(AndamentoType.JOGAR_RODADA2_JOGADOR1) &&
                truco.getCartaJogadaRodadaTruco()
                        .getCartaRodada(AndamentoRodadaTrucoType.SEGUNDA, CadeiraMesaType.CADEIRA2).getId() == 0) {
            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA2_JOGADOR2));
        }
        else if (truco.getAndamentoType().equals(AndamentoType.JOGAR_RODADA2_JOGADOR2) &&
                truco.getCartaJogadaRodadaTruco()
                        .getCartaRodada(AndamentoRodadaTrucoType.SEGUNDA, CadeiraMesaType.CADEIRA3).getId() == 0) {
            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA2_JOGADOR3));
        }
        else if (truco.getAndamentoType().equals(AndamentoType.JOGAR_RODADA2_JOGADOR3) &&
                truco.getCartaJogadaRodadaTruco()
                        .getCartaRodada(AndamentoRodadaTrucoType.SEGUNDA, CadeiraMesaType.CADEIRA4).getId() == 0) {
            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA2_JOGADOR4));
        }
        else if (truco.getAndamentoType().equals(AndamentoType.JOGAR_RODADA2_JOGADOR4) &&
                truco.getCartaJogadaRodadaTruco()
                        .getCartaRodada(AndamentoRodadaTrucoType.SEGUNDA, CadeiraMesaType.CADEIRA1).getId() == 0) {
            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA2_JOGADOR1));
        }
        else if (truco.getAndamentoType().equals(AndamentoType.JOGAR_RODADA3_JOGADOR1) &&
                truco.getCartaJogadaRodadaTruco()
                        .getCartaRodada(AndamentoRodadaTrucoType.TERCEIRA, CadeiraMesaType.CADEIRA2).getId() == 0) {
            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA3_JOGADOR2));
        }
        else if (truco.getAndamentoType().equals(AndamentoType.JOGAR_RODADA3_JOGADOR2) &&
                truco.getCartaJogadaRodadaTruco()
                        .getCartaRodada(AndamentoRodadaTrucoType.TERCEIRA, CadeiraMesaType.CADEIRA3).getId() == 0) {
            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA3_JOGADOR3));
        }
        else if (truco.getAndamentoType().equals(AndamentoType.JOGAR_RODADA3_JOGADOR3) &&
                truco.getCartaJogadaRodadaTruco()
                        .getCartaRodada(AndamentoRodadaTrucoType.TERCEIRA, CadeiraMesaType.CADEIRA4).getId() == 0) {
            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA3_JOGADOR4));
        }
        else if (truco.getAndamentoType().equals(AndamentoType.JOGAR_RODADA3_JOGADOR4) &&
                truco.getCartaJogadaRodadaTruco()
                        .getCartaRodada(AndamentoRodadaTrucoType.TERCEIRA, CadeiraMesaType.CADEIRA1).getId() == 0) {
            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA3_JOGADOR1));
        }
    }

    /**
     * Tempo passado da última carta jogada em miliSegundos.
     */
    private long tempoPassadoUltimaCartaJogada() {
        // With no earlier timestamp, the clock starts now and 6000 ms is returned. That is above
        // the 3000 ms limit, so the first play is allowed.
        if (dataHoraUltimaCartaJogada == null) {
            dataHoraUltimaCartaJogada = new Date();
            return 6000L;
        }
        else {
            Calendar calendarHoraAcao = Calendar.getInstance();
            calendarHoraAcao.setTime(dataHoraUltimaCartaJogada);

            Calendar calendarHoraAtual = Calendar.getInstance();
            calendarHoraAtual.setTime(Horario.agora());

            // Elapsed time is the current time from Horario.agora minus the stored moment. For
            // example, a stored time T and a current time of T plus 2500 ms gives 2500, which
            // permitirJogarCarta refuses.
            long tempoPassado = calendarHoraAtual.getTimeInMillis() - calendarHoraAcao.getTimeInMillis();

            return tempoPassado;
        }
    }

    /**
     * On the very first call this also starts the shared clock, through
     * tempoPassadoUltimaCartaJogada.
     */
    public boolean permitirJogarCarta() {
        return tempoPassadoUltimaCartaJogada() > TEMPO_MILI_SEGUNDO_PARA_JOGAR_OUTRA_CARTA;
    }

    /**
     * Resets the shared timestamp, so the next play must wait more than
     * TEMPO_MILI_SEGUNDO_PARA_JOGAR_OUTRA_CARTA.
     */
    public void atualizarDataUltimaCartaJogada() {
        dataHoraUltimaCartaJogada = new Date();
    }

}
