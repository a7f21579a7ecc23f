/*
 * Holds the client-side state of one game table and the active game, which is shared through
 * static accessors; subclasses supply the rules for each game through the abstract methods.
 * Seat-relative queries turn the fixed seats CADEIRA1 to CADEIRA4 into the viewer's view (VOCE,
 * DIREITA, PARCEIRO, ESQUERDA) by rotating from the local seat. They read names, sex and occupancy
 * from a Sala4MesaFachada built for the current mesaId. Progress is coordinated with the other
 * players by sending forms through ProcessamentoEnvio: per-seat processed flags hold a step until
 * all four seats report, and andamento changes go out as AndamentoForm. Sitting and standing
 * change mesaId, which restarts ProcessamentoRecebimento, report access over REST and switch
 * screens. A concurrent set of online players decides whether a seat is already taken.
 */
package br.com.calrerix.jogos.cartas.fachada;

import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.exception.InterromperException;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.EntrouSalaForm;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.jogos.cartas.form.LevantouCadeiraForm;
import br.com.calrerix.jogos.cartas.form.PosicaoIniciaTrucoForm;
import br.com.calrerix.jogos.cartas.form.ProcessadoForm;
import br.com.calrerix.jogos.cartas.form.SentouCadeiraForm;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoRecebimento;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.cartas.util.Horario;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.ambiente.ConexaoInternet;
import br.com.calrerix.lib.excecao.ConexaoEjbException;
import br.com.calrerix.lib.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class JogoFachada {

    /**
     * Static, so one game type is shared by every instance; getJogoType turns a null back into
     * NENHUM before returning.
     */
    private static JogoType jogoType = JogoType.NENHUM;
    /**
     * The single active table object; it stays null until setInstancia is called, and getInstancia
     * returns whatever was last set.
     */
    private static JogoFachada instancia;
    /**
     * Starts at 1; setNumeroSalao both changes it and raises salaoEscolhido.
     */
    protected int numeroSalao = 1;
    /* Salao escolhido nesta sala; antes disso a sala abre no salao mais movimentado. */
    protected boolean salaoEscolhido = false;
    /**
     * Backed by ConcurrentHashMap, so isCadeiraOcupada can iterate while other threads add or
     * remove players; the iterators are weakly consistent and do not throw
     * ConcurrentModificationException.
     */
    protected final Set<JogadorListaForm> listaJogadores = ConcurrentHashMap.newKeySet();
    protected StringBuilder chat = new StringBuilder();
    protected String mensagem = "";
    protected int mesaId;
    protected CadeiraMesaType cadeiraMesaType = CadeiraMesaType.NENHUM;
    /**
     * One flag per seat, set by gravarProcessamento for the local seat and presumably by incoming
     * messages for the others; isTodosProcessaramAndamento needs all four true.
     */
    protected boolean processadoAndamentoJ1, processadoAndamentoJ2, processadoAndamentoJ3, processadoAndamentoJ4;
    /**
     * Each seat starts as ANALISANDO until a setter records a measured level; the getNivelConexao*
     * methods format these per relative position.
     */
    protected ConexaoInternet.Tipo nivelConexaoJogador1 = ConexaoInternet.Tipo.ANALISANDO,
            nivelConexaoJogador2 = ConexaoInternet.Tipo.ANALISANDO,
            nivelConexaoJogador3 = ConexaoInternet.Tipo.ANALISANDO,
            nivelConexaoJogador4 = ConexaoInternet.Tipo.ANALISANDO;
    /**
     * The current phase starts at AGUARDAR_JOGADORES; andamentoTypeAnterior stays null until it is
     * set explicitly.
     */
    protected AndamentoType andamentoType = AndamentoType.AGUARDAR_JOGADORES, andamentoTypeAnterior;
    protected Calendar calendarGravacaoUltimoAcesso;
    protected int cartaDistribuindo;
    protected PosicaoIniciaTrucoForm posicaoInicia = new PosicaoIniciaTrucoForm();
    /**
     * All message timestamps start at construction time, so the limparBalao* checks report true
     * only once more than 5000 ms have passed since then.
     */
    protected Date dataHoraUltimaMensagemVoce = new Date(),
            dataHoraUltimaMensagemOponenteDireita = new Date(),
            dataHoraUltimaMensagemParceiro = new Date(),
            dataHoraUltimaMensagemOponenteEsquerda = new Date(),
            dataHoraAcao = new Date();
    protected String fundoCartasJogador1, fundoCartasJogador2, fundoCartasJogador3, fundoCartasJogador4;
    /**
     * Null until set; tempoPassadoUltimaInclusao returns a fixed value instead of a measured
     * difference while it is null.
     */
    protected Date dataUltimaInclusao;
    /**
     * Guards against posting the victory message more than once per match;
     * limparVariaveisInicioPartida clears it.
     */
    private boolean mandouMensagemFacebook;

    /**
     * Consulted by mandarMensagemGanhouFacebook to decide whether a win message is posted.
     */
    public abstract boolean isGanhouPartida();

    public abstract void iniciarRodada();

    public abstract String mensagemFimPartida();

    public abstract void finalizarRodada();

    public abstract boolean isComando();

    public abstract boolean isVoceEstaParticipandoJogo();

    public abstract double tempoRestanteSegundosEsperarJogar();

    /**
     * Sets only the table and seat; every other field keeps its declared default, and the static
     * instance is not registered here.
     */
    public JogoFachada(int mesaId, CadeiraMesaType cadeiraMesaType) {
        this.mesaId = mesaId;
        this.cadeiraMesaType = cadeiraMesaType;
    }

    /**
     * Lazily repairs a null left by setJogoType(null), so callers always get a non-null type.
     */
    public static JogoType getJogoType() {

        if (jogoType == null) {

            jogoType = JogoType.NENHUM;
        }

        return jogoType;
    }

    /**
     * Changing the game restarts ProcessamentoRecebimento so reception follows the new type; start
     * or stop failures go to Aplicacao.erroComunicacao instead of being thrown.
     */
    public static void setJogoType(JogoType jt) {

        jogoType = jt;

        try {

            ProcessamentoRecebimento.getInstancia().reiniciar();

        } catch (IniciarException | InterromperException ex) {

            Aplicacao.getInstancia().erroComunicacao(ex);
        }
    }

    public static JogoFachada getInstancia() {

        return instancia;
    }

    public static void setInstancia(JogoFachada jogo) {

        JogoFachada.instancia = jogo;
    }

    public boolean isMandouMensagemFacebook() {

        return mandouMensagemFacebook;
    }

    public void setMandouMensagemFacebook(boolean mandouMensagemFacebook) {

        this.mandouMensagemFacebook = mandouMensagemFacebook;
    }

    /**
     * Posts at most once per match: the flag is set before the REST call, so even a failing post
     * is not retried until limparVariaveisInicioPartida resets it.
     */
    public void mandarMensagemGanhouFacebook() {

        if (isGanhouPartida() && !mandouMensagemFacebook) {

            mandouMensagemFacebook = true;

            ConsumoRestSingleton.getInstancia().publicacaoMural(JogadorSingleton.getInstancia().getApelido(),
                    JogadorSingleton.getInstancia().getApelido() + " ganhou uma partida de "
                    + jogoType.getDescricao() + " no MESA DE CARTAS");
        }
    }

    /**
     * Clears the posted flag so that a win in the next match can be announced again.
     */
    public void limparVariaveisInicioPartida() {

        mandouMensagemFacebook = false;
    }

    /**
     * Measures milliseconds between dataUltimaInclusao and Horario.agora() instead of the system
     * clock; with no inclusion recorded it returns 999999 without measuring.
     */
    public long tempoPassadoUltimaInclusao() {

        if (dataUltimaInclusao == null) {

            return 999999;
        }

        Calendar calendarHoraAcao = Calendar.getInstance();

        calendarHoraAcao.setTime(dataUltimaInclusao);

        Calendar calendarHoraAtual = Calendar.getInstance();

        calendarHoraAtual.setTime(Horario.agora());

        // For example, an inclusion at 10:00:00.000 and an agora() of 10:00:02.500 give 2500.
        long tempoPassado = calendarHoraAtual.getTimeInMillis() - calendarHoraAcao.getTimeInMillis();

        return tempoPassado;
    }

    public Date getDataUltimaInclusao() {

        return dataUltimaInclusao;
    }

    public void setDataUltimaInclusao(Date dataUltimaInclusao) {

        this.dataUltimaInclusao = dataUltimaInclusao;
    }

    public int getNumeroSalao() {

        return numeroSalao;
    }

    /**
     * Any call marks the hall as chosen, even when the number does not change.
     */
    public void setNumeroSalao(int numeroSalao) {

        this.numeroSalao = numeroSalao;
        this.salaoEscolhido = true;
    }

    public boolean isSalaoEscolhido() {

        return salaoEscolhido;
    }

    /**
     * Returns the live concurrent set itself; the lock covers only the return, not the caller's
     * later iteration.
     */
    public Set<JogadorListaForm> getListaJogadores() {

        synchronized (listaJogadores) {

            return listaJogadores;
        }
    }

    public boolean isProcessadoAndamentoJ1() {

        return processadoAndamentoJ1;
    }

    public void setProcessadoAndamentoJ1(boolean processadoAndamentoJ1) {

        this.processadoAndamentoJ1 = processadoAndamentoJ1;
    }

    public boolean isProcessadoAndamentoJ2() {

        return processadoAndamentoJ2;
    }

    public void setProcessadoAndamentoJ2(boolean processadoAndamentoJ2) {

        this.processadoAndamentoJ2 = processadoAndamentoJ2;
    }

    public boolean isProcessadoAndamentoJ3() {

        return processadoAndamentoJ3;
    }

    public void setProcessadoAndamentoJ3(boolean processadoAndamentoJ3) {

        this.processadoAndamentoJ3 = processadoAndamentoJ3;
    }

    public boolean isProcessadoAndamentoJ4() {

        return processadoAndamentoJ4;
    }

    public void setProcessadoAndamentoJ4(boolean processadoAndamentoJ4) {

        this.processadoAndamentoJ4 = processadoAndamentoJ4;
    }

    public String getFundoCartasJogador1() {

        return fundoCartasJogador1;
    }

    public void setFundoCartasJogador1(String fundoCartasJogador1) {

        this.fundoCartasJogador1 = fundoCartasJogador1;
    }

    public String getFundoCartasJogador2() {

        return fundoCartasJogador2;
    }

    public void setFundoCartasJogador2(String fundoCartasJogador2) {

        this.fundoCartasJogador2 = fundoCartasJogador2;
    }

    public String getFundoCartasJogador3() {

        return fundoCartasJogador3;
    }

    public void setFundoCartasJogador3(String fundoCartasJogador3) {

        this.fundoCartasJogador3 = fundoCartasJogador3;
    }

    public String getFundoCartasJogador4() {

        return fundoCartasJogador4;
    }

    public void setFundoCartasJogador4(String fundoCartasJogador4) {

        this.fundoCartasJogador4 = fundoCartasJogador4;
    }

    public StringBuilder getChat() {

        return chat;
    }

    public void setChat(StringBuilder chat) {

        this.chat = chat;
    }

    public String getMensagem() {

        return mensagem;
    }

    public void setMensagem(String mensagem) {

        this.mensagem = mensagem;
    }

    /**
     * The posicao argument is zero-based, so salão 2, posição 0 gives mesa (1 * 9) + 1 = 10, and
     * salão 1, posição 8 gives 9.
     */
    public Sala4MesaFachada getMesaPosicao(int numeroSalao, int posicao) {

        // cada salão agrupa 9 mesas
        return new Sala4MesaFachada(((numeroSalao - 1) * 9) + (posicao + 1));
    }

    public int getMesaId() {

        return mesaId;
    }

    /**
     * Moving to another table restarts ProcessamentoRecebimento. sentarCadeira and levantarCadeira
     * depend on this, and failures are reported through Aplicacao.erroComunicacao.
     */
    public void setMesaId(int mesaId) {

        this.mesaId = mesaId;

        try {

            ProcessamentoRecebimento.getInstancia().reiniciar();

        } catch (IniciarException | InterromperException ex) {

            Aplicacao.getInstancia().erroComunicacao(ex);
        }
    }

    public CadeiraMesaType getCadeiraMesaType() {

        return cadeiraMesaType;
    }

    public void setCadeiraMesaType(CadeiraMesaType cadeiraMesaType) {

        this.cadeiraMesaType = cadeiraMesaType;
    }

    /**
     * Marks the local seat as done with the current step and tells the others by sending
     * ProcessadoForm(true); the guard keeps the message from being sent again once the local flag
     * is set.
     */
    public void gravarProcessamento() {

        if (!isVoceProcessouAndamento()) {

            // Only the flag for the local seat changes; the flags of other seats are changed only
            // through their setters.
            if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {

                processadoAndamentoJ1 = true;

            } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {

                processadoAndamentoJ2 = true;

            } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {

                processadoAndamentoJ3 = true;

            } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA4) {

                processadoAndamentoJ4 = true;
            }

            ProcessamentoEnvio.getInstancia().enviar(new ProcessadoForm(true));
        }
    }

    /**
     * Needs all four seats; a table with an empty seat never passes until that seat's flag is set
     * some other way.
     */
    public boolean isTodosProcessaramAndamento() {

        return processadoAndamentoJ1 && processadoAndamentoJ2 && processadoAndamentoJ3 && processadoAndamentoJ4;
    }

    /**
     * Clears all four flags so the next step can be gated again from scratch.
     */
    public void reiniciarProcessadoAndamento() {

        processadoAndamentoJ1 = false;
        processadoAndamentoJ2 = false;
        processadoAndamentoJ3 = false;
        processadoAndamentoJ4 = false;
    }

    public ConexaoInternet.Tipo getNivelConexaoJogador1() {

        return nivelConexaoJogador1;
    }

    public void setNivelConexaoJogador1(ConexaoInternet.Tipo nivelConexaoJogador1) {

        this.nivelConexaoJogador1 = nivelConexaoJogador1;
    }

    public ConexaoInternet.Tipo getNivelConexaoJogador2() {

        return nivelConexaoJogador2;
    }

    public void setNivelConexaoJogador2(ConexaoInternet.Tipo nivelConexaoJogador2) {

        this.nivelConexaoJogador2 = nivelConexaoJogador2;
    }

    public ConexaoInternet.Tipo getNivelConexaoJogador3() {

        return nivelConexaoJogador3;
    }

    public void setNivelConexaoJogador3(ConexaoInternet.Tipo nivelConexaoJogador3) {

        this.nivelConexaoJogador3 = nivelConexaoJogador3;
    }

    public ConexaoInternet.Tipo getNivelConexaoJogador4() {

        return nivelConexaoJogador4;
    }

    public void setNivelConexaoJogador4(ConexaoInternet.Tipo nivelConexaoJogador4) {

        this.nivelConexaoJogador4 = nivelConexaoJogador4;
    }

    /**
     * Finds which seat getPosicaoJogador maps to VOCE and formats that seat's level, or returns an
     * empty string when the table reports the seat as unoccupied. Seat 4 is the fallback because
     * the rotation gives each relation to exactly one seat.
     */
    public String getNivelConexaoVoce() {

        // A fresh Sala4MesaFachada is built from mesaId on every call, so occupancy reflects
        // whatever that object reads for the current table.
        Sala4MesaFachada mesa = new Sala4MesaFachada(mesaId);

        if (getPosicaoJogador(CadeiraMesaType.CADEIRA1) == JogadorMesaType.VOCE) {

            if (mesa.isPosicao1Ocupado()) {

                return String.format("Conexão: %s", nivelConexaoJogador1);
            }

            return "";
        }

        if (getPosicaoJogador(CadeiraMesaType.CADEIRA2) == JogadorMesaType.VOCE) {

            if (mesa.isPosicao2Ocupado()) {

                return String.format("Conexão: %s", nivelConexaoJogador2);
            }

            return "";
        }

        if (getPosicaoJogador(CadeiraMesaType.CADEIRA3) == JogadorMesaType.VOCE) {

            if (mesa.isPosicao3Ocupado()) {

                return String.format("Conexão: %s", nivelConexaoJogador3);
            }

            return "";
        }

        // Reached when none of seats 1 to 3 is VOCE, which under the rotation means seat 4 is.
        if (mesa.isPosicao4Ocupado()) {

            return String.format("Conexão: %s", nivelConexaoJogador4);
        }

        return "";
    }

    /**
     * Works the same way as getNivelConexaoVoce for the DIREITA relation; for example, from
     * CADEIRA2 the right-hand seat is CADEIRA3.
     */
    public String getNivelConexaoOponenteDireita() {

        Sala4MesaFachada mesa = new Sala4MesaFachada(mesaId);

        if (getPosicaoJogador(CadeiraMesaType.CADEIRA1) == JogadorMesaType.DIREITA) {

            if (mesa.isPosicao1Ocupado()) {

                return String.format("Conexão: %s", nivelConexaoJogador1);
            }

            return "";
        }

        if (getPosicaoJogador(CadeiraMesaType.CADEIRA2) == JogadorMesaType.DIREITA) {

            if (mesa.isPosicao2Ocupado()) {

                return String.format("Conexão: %s", nivelConexaoJogador2);
            }

            return "";
        }

        if (getPosicaoJogador(CadeiraMesaType.CADEIRA3) == JogadorMesaType.DIREITA) {

            if (mesa.isPosicao3Ocupado()) {

                return String.format("Conexão: %s", nivelConexaoJogador3);
            }

            return "";
        }

        if (mesa.isPosicao4Ocupado()) {

            return String.format("Conexão: %s", nivelConexaoJogador4);
        }

        return "";
    }

    /**
     * Works the same way for PARCEIRO; from CADEIRA2, seats 1 to 3 map to ESQUERDA, VOCE and
     * DIREITA, so the fallback to seat 4 gives the partner.
     */
    public String getNivelConexaoParceiro() {

        Sala4MesaFachada mesa = new Sala4MesaFachada(mesaId);

        if (getPosicaoJogador(CadeiraMesaType.CADEIRA1) == JogadorMesaType.PARCEIRO) {

            if (mesa.isPosicao1Ocupado()) {

                return String.format("Conexão: %s", nivelConexaoJogador1);
            }

            return "";
        }

        if (getPosicaoJogador(CadeiraMesaType.CADEIRA2) == JogadorMesaType.PARCEIRO) {

            if (mesa.isPosicao2Ocupado()) {

                return String.format("Conexão: %s", nivelConexaoJogador2);
            }

            return "";
        }

        if (getPosicaoJogador(CadeiraMesaType.CADEIRA3) == JogadorMesaType.PARCEIRO) {

            if (mesa.isPosicao3Ocupado()) {

                return String.format("Conexão: %s", nivelConexaoJogador3);
            }

            return "";
        }

        if (mesa.isPosicao4Ocupado()) {

            return String.format("Conexão: %s", nivelConexaoJogador4);
        }

        return "";
    }

    /**
     * Works the same way for ESQUERDA; from CADEIRA1, seats 2 and 3 are DIREITA and PARCEIRO, so
     * the fallback to seat 4 is the left opponent.
     */
    public String getNivelConexaoOponenteEsquerda() {

        Sala4MesaFachada mesa = new Sala4MesaFachada(mesaId);

        if (getPosicaoJogador(CadeiraMesaType.CADEIRA1) == JogadorMesaType.ESQUERDA) {

            if (mesa.isPosicao1Ocupado()) {

                return String.format("Conexão: %s", nivelConexaoJogador1);
            }

            return "";
        }

        if (getPosicaoJogador(CadeiraMesaType.CADEIRA2) == JogadorMesaType.ESQUERDA) {

            if (mesa.isPosicao2Ocupado()) {

                return String.format("Conexão: %s", nivelConexaoJogador2);
            }

            return "";
        }

        if (getPosicaoJogador(CadeiraMesaType.CADEIRA3) == JogadorMesaType.ESQUERDA) {

            if (mesa.isPosicao3Ocupado()) {

                return String.format("Conexão: %s", nivelConexaoJogador3);
            }

            return "";
        }

        if (mesa.isPosicao4Ocupado()) {

            return String.format("Conexão: %s", nivelConexaoJogador4);
        }

        return "";
    }

    /**
     * Rotates from the local seat: the offset (pm - own) mod 4 gives 0 VOCE, 1 DIREITA, 2
     * PARCEIRO, 3 ESQUERDA. For example, own CADEIRA3 and pm CADEIRA1 give -2 mod 4 = 2, PARCEIRO.
     * A visitor sees the table from CADEIRA1.
     */
    public JogadorMesaType getPosicaoJogador(CadeiraMesaType pm) {

        if (cadeiraMesaType == CadeiraMesaType.CADEIRA1 || cadeiraMesaType == CadeiraMesaType.VISITANTE) {

            if (pm == CadeiraMesaType.CADEIRA1) {

                return JogadorMesaType.VOCE;
            }

            if (pm == CadeiraMesaType.CADEIRA2) {

                return JogadorMesaType.DIREITA;
            }

            if (pm == CadeiraMesaType.CADEIRA3) {

                return JogadorMesaType.PARCEIRO;
            }

            // Any pm that is not seat 1 to 3 falls here, so NENHUM or VISITANTE is reported as
            // ESQUERDA rather than rejected.
            return JogadorMesaType.ESQUERDA;

        } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {

            if (pm == CadeiraMesaType.CADEIRA1) {

                return JogadorMesaType.ESQUERDA;
            }

            if (pm == CadeiraMesaType.CADEIRA2) {

                return JogadorMesaType.VOCE;
            }

            if (pm == CadeiraMesaType.CADEIRA3) {

                return JogadorMesaType.DIREITA;
            }

            return JogadorMesaType.PARCEIRO;

        } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {

            if (pm == CadeiraMesaType.CADEIRA1) {

                return JogadorMesaType.PARCEIRO;
            }

            if (pm == CadeiraMesaType.CADEIRA2) {

                return JogadorMesaType.ESQUERDA;
            }

            if (pm == CadeiraMesaType.CADEIRA3) {

                return JogadorMesaType.VOCE;
            }

            return JogadorMesaType.DIREITA;

        } else {

            if (pm == CadeiraMesaType.CADEIRA1) {

                return JogadorMesaType.DIREITA;
            }

            if (pm == CadeiraMesaType.CADEIRA2) {

                return JogadorMesaType.PARCEIRO;
            }

            if (pm == CadeiraMesaType.CADEIRA3) {

                return JogadorMesaType.ESQUERDA;
            }

            return JogadorMesaType.VOCE;
        }
    }

    public AndamentoType getAndamentoTypeAnterior() {

        return andamentoTypeAnterior;
    }

    public void setAndamentoTypeAnterior(AndamentoType andamentoTypeAnterior) {

        this.andamentoTypeAnterior = andamentoTypeAnterior;
    }

    /**
     * Repairs a null phase through the setter, so callers never receive null.
     */
    public AndamentoType getAndamentoType() {

        if (andamentoType == null) {

            setAndamentoType(AndamentoType.AGUARDAR_JOGADORES);
        }

        return andamentoType;
    }

    public void setAndamentoType(AndamentoType andamentoType) {

        this.andamentoType = andamentoType;
    }

    public Calendar getCalendarGravacaoUltimoAcesso() {

        return calendarGravacaoUltimoAcesso;
    }

    public void setCalendarGravacaoUltimoAcesso(Calendar calendarGravacaoUltimoAcesso) {

        this.calendarGravacaoUltimoAcesso = calendarGravacaoUltimoAcesso;
    }

    public int getCartaDistribuindo() {

        return cartaDistribuindo;
    }

    public void setCartaDistribuindo(int cartaDistribuindo) {

        this.cartaDistribuindo = cartaDistribuindo;
    }

    public PosicaoIniciaTrucoForm getPosicaoInicia() {

        return posicaoInicia;
    }

    public void setPosicaoInicia(PosicaoIniciaTrucoForm posicaoInicia) {

        this.posicaoInicia = posicaoInicia;
    }

    /**
     * Only sends the DESCARTAR phase that matches the player currently in COMPRAR; andamentoType
     * is not changed here, and nothing is sent from any other phase.
     */
    public void mudarAndamentoDescartar() {

        if (andamentoType == AndamentoType.COMPRAR_JOGADOR1) {

            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.DESCARTAR_JOGADOR1));

        } else if (andamentoType == AndamentoType.COMPRAR_JOGADOR2) {

            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.DESCARTAR_JOGADOR2));

        } else if (andamentoType == AndamentoType.COMPRAR_JOGADOR3) {

            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.DESCARTAR_JOGADOR3));

        } else if (andamentoType == AndamentoType.COMPRAR_JOGADOR4) {

            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.DESCARTAR_JOGADOR4));
        }
    }

    /**
     * Moves from a player's DESCARTAR phase to the matching AGUARDAR_ALGUEM_BATER phase by sending
     * it; any other phase sends nothing.
     */
    public void aguardarJogadorBater() {

        if (andamentoType == AndamentoType.DESCARTAR_JOGADOR1) {

            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.AGUARDAR_ALGUEM_BATER1));

        } else if (andamentoType == AndamentoType.DESCARTAR_JOGADOR2) {

            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.AGUARDAR_ALGUEM_BATER2));

        } else if (andamentoType == AndamentoType.DESCARTAR_JOGADOR3) {

            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.AGUARDAR_ALGUEM_BATER3));

        } else if (andamentoType == AndamentoType.DESCARTAR_JOGADOR4) {

            ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.AGUARDAR_ALGUEM_BATER4));
        }
    }

    /**
     * Uses a strict comparison: exactly 5000 ms after the last message gives false and 5001 ms
     * gives true. The clock is Horario.agora(), not the system clock.
     */
    public boolean limparBalaoVoce() {

        Calendar calendarAgora = Calendar.getInstance();

        calendarAgora.setTime(Horario.agora());

        Calendar calendarUltimaMensagem = Calendar.getInstance();

        calendarUltimaMensagem.setTime(dataHoraUltimaMensagemVoce);

        return calendarAgora.getTimeInMillis() - calendarUltimaMensagem.getTimeInMillis() > 5000;
    }

    /**
     * Same 5000 ms rule, applied to the right-hand opponent's last message time.
     */
    public boolean limparBalaoOponenteDireita() {

        Calendar calendarAgora = Calendar.getInstance();

        calendarAgora.setTime(Horario.agora());

        Calendar calendarUltimaMensagem = Calendar.getInstance();

        calendarUltimaMensagem.setTime(dataHoraUltimaMensagemOponenteDireita);

        return calendarAgora.getTimeInMillis() - calendarUltimaMensagem.getTimeInMillis() > 5000;
    }

    /**
     * Same 5000 ms rule, applied to the partner's last message time.
     */
    public boolean limparBalaoParceiro() {

        Calendar calendarAgora = Calendar.getInstance();

        calendarAgora.setTime(Horario.agora());

        Calendar calendarUltimaMensagem = Calendar.getInstance();

        calendarUltimaMensagem.setTime(dataHoraUltimaMensagemParceiro);

        return calendarAgora.getTimeInMillis() - calendarUltimaMensagem.getTimeInMillis() > 5000;
    }

    /**
     * Same 5000 ms rule, applied to the left-hand opponent's last message time.
     */
    public boolean limparBalaoOponenteEsquerda() {

        Calendar calendarAgora = Calendar.getInstance();

        calendarAgora.setTime(Horario.agora());

        Calendar calendarUltimaMensagem = Calendar.getInstance();

        calendarUltimaMensagem.setTime(dataHoraUltimaMensagemOponenteEsquerda);

        return calendarAgora.getTimeInMillis() - calendarUltimaMensagem.getTimeInMillis() > 5000;
    }

    /**
     * False for VISITANTE or NENHUM, since only the four real seats have flags.
     */
    public boolean isVoceProcessouAndamento() {

        return cadeiraMesaType == CadeiraMesaType.CADEIRA1 && processadoAndamentoJ1
                || cadeiraMesaType == CadeiraMesaType.CADEIRA2 && processadoAndamentoJ2
                || cadeiraMesaType == CadeiraMesaType.CADEIRA3 && processadoAndamentoJ3
                || cadeiraMesaType == CadeiraMesaType.CADEIRA4 && processadoAndamentoJ4;
    }

    public Date getDataHoraUltimaMensagemOponenteDireita() {

        return dataHoraUltimaMensagemOponenteDireita;
    }

    public void setDataHoraUltimaMensagemOponenteDireita(Date dataHoraUltimaMensagemOponenteDireita) {

        this.dataHoraUltimaMensagemOponenteDireita = dataHoraUltimaMensagemOponenteDireita;
    }

    public Date getDataHoraUltimaMensagemParceiro() {

        return dataHoraUltimaMensagemParceiro;
    }

    public void setDataHoraUltimaMensagemParceiro(Date dataHoraUltimaMensagemParceiro) {

        this.dataHoraUltimaMensagemParceiro = dataHoraUltimaMensagemParceiro;
    }

    public Date getDataHoraUltimaMensagemVoce() {

        return dataHoraUltimaMensagemVoce;
    }

    public void setDataHoraUltimaMensagemVoce(Date dataHoraUltimaMensagemVoce) {

        this.dataHoraUltimaMensagemVoce = dataHoraUltimaMensagemVoce;
    }

    public Date getDataHoraUltimaMensagemOponenteEsquerda() {

        return dataHoraUltimaMensagemOponenteEsquerda;
    }

    public void setDataHoraUltimaMensagemOponenteEsquerda(Date dataHoraUltimaMensagemOponenteEsquerda) {

        this.dataHoraUltimaMensagemOponenteEsquerda = dataHoraUltimaMensagemOponenteEsquerda;
    }

    public Date getDataHoraAcao() {

        return dataHoraAcao;
    }

    public void setDataHoraAcao(Date dataHoraAcao) {

        this.dataHoraAcao = dataHoraAcao;
    }

    /**
     * Integer division truncates toward zero, so 2999 ms since dataHoraAcao gives 2 seconds.
     */
    public long tempoPassadoSegundos() {

        Calendar calendarHoraAcao = Calendar.getInstance();

        calendarHoraAcao.setTime(dataHoraAcao);

        Calendar calendarHoraAtual = Calendar.getInstance();

        calendarHoraAtual.setTime(Horario.agora());

        long tempoPassado = calendarHoraAtual.getTimeInMillis() - calendarHoraAcao.getTimeInMillis();

        return tempoPassado / 1000;
    }

    /**
     * Uses the same rotation as getPosicaoJogador, but the local seat must be CADEIRA1 to CADEIRA4
     * and the target a real seat; anything else, including a visitor, yields NENHUM.
     */
    public JogadorMesaType getJogadorMesaType(CadeiraMesaType cadeira) {

        if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {

            if (cadeira == CadeiraMesaType.CADEIRA1) {

                return JogadorMesaType.VOCE;

            } else if (cadeira == CadeiraMesaType.CADEIRA2) {

                return JogadorMesaType.DIREITA;

            } else if (cadeira == CadeiraMesaType.CADEIRA3) {

                return JogadorMesaType.PARCEIRO;

            } else if (cadeira == CadeiraMesaType.CADEIRA4) {

                return JogadorMesaType.ESQUERDA;
            }

        } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {

            if (cadeira == CadeiraMesaType.CADEIRA1) {

                return JogadorMesaType.ESQUERDA;

            } else if (cadeira == CadeiraMesaType.CADEIRA2) {

                return JogadorMesaType.VOCE;

            } else if (cadeira == CadeiraMesaType.CADEIRA3) {

                return JogadorMesaType.DIREITA;

            } else if (cadeira == CadeiraMesaType.CADEIRA4) {

                return JogadorMesaType.PARCEIRO;
            }

        } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {

            if (cadeira == CadeiraMesaType.CADEIRA1) {

                return JogadorMesaType.PARCEIRO;

            } else if (cadeira == CadeiraMesaType.CADEIRA2) {

                return JogadorMesaType.ESQUERDA;

            } else if (cadeira == CadeiraMesaType.CADEIRA3) {

                return JogadorMesaType.VOCE;

            } else if (cadeira == CadeiraMesaType.CADEIRA4) {

                return JogadorMesaType.DIREITA;
            }

        } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA4) {

            if (cadeira == CadeiraMesaType.CADEIRA1) {

                return JogadorMesaType.DIREITA;

            } else if (cadeira == CadeiraMesaType.CADEIRA2) {

                return JogadorMesaType.PARCEIRO;

            } else if (cadeira == CadeiraMesaType.CADEIRA3) {

                return JogadorMesaType.ESQUERDA;

            } else if (cadeira == CadeiraMesaType.CADEIRA4) {

                return JogadorMesaType.VOCE;
            }
        }

        return JogadorMesaType.NENHUM;
    }

    /**
     * Inverse of the rotation: the seat is the local seat plus the offset (DIREITA +1, PARCEIRO
     * +2, ESQUERDA +3), wrapping past 4. For example, own CADEIRA3 with ESQUERDA gives 3 + 3 = 6,
     * which wraps to CADEIRA2.
     */
    public CadeiraMesaType getCadeiraMesaType(JogadorMesaType jmt) {

        CadeiraMesaType cadeira;

        if (jmt == JogadorMesaType.VOCE) {

            if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {

                cadeira = CadeiraMesaType.CADEIRA1;

            } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {

                cadeira = CadeiraMesaType.CADEIRA2;

            } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {

                cadeira = CadeiraMesaType.CADEIRA3;

            } else {

                cadeira = CadeiraMesaType.CADEIRA4;
            }

        } else if (jmt == JogadorMesaType.DIREITA) {

            if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {

                cadeira = CadeiraMesaType.CADEIRA2;

            } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {

                cadeira = CadeiraMesaType.CADEIRA3;

            } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {

                cadeira = CadeiraMesaType.CADEIRA4;

            } else {

                cadeira = CadeiraMesaType.CADEIRA1;
            }

        } else if (jmt == JogadorMesaType.PARCEIRO) {

            if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {

                cadeira = CadeiraMesaType.CADEIRA3;

            } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {

                cadeira = CadeiraMesaType.CADEIRA4;

            } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {

                cadeira = CadeiraMesaType.CADEIRA1;

            } else {

                cadeira = CadeiraMesaType.CADEIRA2;
            }

        } else {

            if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {

                cadeira = CadeiraMesaType.CADEIRA4;

            } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {

                cadeira = CadeiraMesaType.CADEIRA1;

            } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {

                cadeira = CadeiraMesaType.CADEIRA2;

            } else {

                cadeira = CadeiraMesaType.CADEIRA3;
            }
        }

        return cadeira;
    }

    /**
     * Picks the table's name for the seat that holds the given relation, using the same rotation
     * with a visitor treated as CADEIRA1. For example, from CADEIRA4, DIREITA reads position 1.
     */
    public String carregarApelido(JogadorMesaType posicaoJogador) {

        Sala4MesaFachada mesa = new Sala4MesaFachada(mesaId);

        if (cadeiraMesaType == CadeiraMesaType.CADEIRA1 || cadeiraMesaType == CadeiraMesaType.VISITANTE) {

            if (posicaoJogador == JogadorMesaType.VOCE) {

                return mesa.getNomeJogadorPosicao1();

            } else if (posicaoJogador == JogadorMesaType.DIREITA) {

                return mesa.getNomeJogadorPosicao2();

            } else if (posicaoJogador == JogadorMesaType.PARCEIRO) {

                return mesa.getNomeJogadorPosicao3();

            } else {

                return mesa.getNomeJogadorPosicao4();
            }

        } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {

            if (posicaoJogador == JogadorMesaType.VOCE) {

                return mesa.getNomeJogadorPosicao2();

            } else if (posicaoJogador == JogadorMesaType.DIREITA) {

                return mesa.getNomeJogadorPosicao3();

            } else if (posicaoJogador == JogadorMesaType.PARCEIRO) {

                return mesa.getNomeJogadorPosicao4();

            } else {

                return mesa.getNomeJogadorPosicao1();
            }

        } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {

            if (posicaoJogador == JogadorMesaType.VOCE) {

                return mesa.getNomeJogadorPosicao3();

            } else if (posicaoJogador == JogadorMesaType.DIREITA) {

                return mesa.getNomeJogadorPosicao4();

            } else if (posicaoJogador == JogadorMesaType.PARCEIRO) {

                return mesa.getNomeJogadorPosicao1();

            } else {

                return mesa.getNomeJogadorPosicao2();
            }

        } else {

            if (posicaoJogador == JogadorMesaType.VOCE) {

                return mesa.getNomeJogadorPosicao4();

            } else if (posicaoJogador == JogadorMesaType.DIREITA) {

                return mesa.getNomeJogadorPosicao1();

            } else if (posicaoJogador == JogadorMesaType.PARCEIRO) {

                return mesa.getNomeJogadorPosicao2();

            } else {

                return mesa.getNomeJogadorPosicao3();
            }
        }
    }

    /**
     * Mirrors carregarApelido, reading sex instead of name for the rotated seat.
     */
    public SexoType carregarSexo(JogadorMesaType posicaoJogador) {

        Sala4MesaFachada mesa = new Sala4MesaFachada(mesaId);

        if (cadeiraMesaType == CadeiraMesaType.CADEIRA1 || cadeiraMesaType == CadeiraMesaType.VISITANTE) {

            if (posicaoJogador == JogadorMesaType.VOCE) {

                return mesa.getSexoPosicao1();

            } else if (posicaoJogador == JogadorMesaType.DIREITA) {

                return mesa.getSexoPosicao2();

            } else if (posicaoJogador == JogadorMesaType.PARCEIRO) {

                return mesa.getSexoPosicao3();

            } else {

                return mesa.getSexoPosicao4();
            }

        } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {

            if (posicaoJogador == JogadorMesaType.VOCE) {

                return mesa.getSexoPosicao2();

            } else if (posicaoJogador == JogadorMesaType.DIREITA) {

                return mesa.getSexoPosicao3();

            } else if (posicaoJogador == JogadorMesaType.PARCEIRO) {

                return mesa.getSexoPosicao4();

            } else {

                return mesa.getSexoPosicao1();
            }

        } else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {

            if (posicaoJogador == JogadorMesaType.VOCE) {

                return mesa.getSexoPosicao3();

            } else if (posicaoJogador == JogadorMesaType.DIREITA) {

                return mesa.getSexoPosicao4();

            } else if (posicaoJogador == JogadorMesaType.PARCEIRO) {

                return mesa.getSexoPosicao1();

            } else {

                return mesa.getSexoPosicao2();
            }

        } else {

            if (posicaoJogador == JogadorMesaType.VOCE) {

                return mesa.getSexoPosicao4();

            } else if (posicaoJogador == JogadorMesaType.DIREITA) {

                return mesa.getSexoPosicao1();

            } else if (posicaoJogador == JogadorMesaType.PARCEIRO) {

                return mesa.getSexoPosicao2();

            } else {

                return mesa.getSexoPosicao3();
            }
        }
    }

    /**
     * A visitor is never in a game, and neither phase, waiting for players or a player leaving,
     * counts as play.
     */
    public boolean isJogoAndamento() {

        return cadeiraMesaType != CadeiraMesaType.VISITANTE && andamentoType != AndamentoType.AGUARDAR_JOGADORES
                && andamentoType != AndamentoType.JOGADOR_SAIU_MESA;
    }

    /**
     * Full only when all four player IDs read from a fresh Sala4MesaFachada are nonzero; an ID of
     * 0 marks an empty seat.
     */
    public boolean isMesaCompleta() {

        Sala4MesaFachada sala4Mesa = new Sala4MesaFachada(mesaId);

        return sala4Mesa.getJogador1ID() != 0 && sala4Mesa.getJogador2ID() != 0
                && sala4Mesa.getJogador3ID() != 0 && sala4Mesa.getJogador4ID() != 0;
    }

    /**
     * Checks the seat locally, then moves state in order: the phase is reset, mesaId changes
     * (which restarts reception), and the seat is set. The server is then told with ordinals, the
     * room hears SentouCadeiraForm, and the screen for the game type opens.
     */
    public void sentarCadeira(int mesa, CadeiraMesaType cadeiraMesaType) {

        // Only seats whose ordinal is 1 to 4 are accepted; any other value returns with no state
        // change and no message.
        if (cadeiraMesaType.ordinal() < 1 || cadeiraMesaType.ordinal() > 4) {

            return;
        }

        // Relies on the local online list, so a seat taken by a player who is not yet in
        // listaJogadores is not detected here.
        if (isCadeiraOcupada(getJogoType(), mesa, cadeiraMesaType)) {

            return;
        }

        setAndamentoType(AndamentoType.AGUARDAR_JOGADORES);
        // Must run before the REST call, which reads the mesaId field, not the mesa parameter.
        setMesaId(mesa);
        setCadeiraMesaType(cadeiraMesaType);
        ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(),
                jogoType.ordinal(), mesaId, cadeiraMesaType.ordinal());

        ProcessamentoEnvio.getInstancia().enviar(new SentouCadeiraForm());

        // Game types other than the truco, cacheta and domino kinds change state and send the form
        // but switch no screen.
        if (getJogoType() == JogoType.TRUCO || getJogoType() == JogoType.TRUCO_MINEIRO) {

            Aplicacao.getInstancia().gotoMesaTruco();

        } else if (getJogoType() == JogoType.CACHETA) {

            Aplicacao.getInstancia().gotoMesaCacheta();

        } else if (getJogoType() == JogoType.DOMINO || getJogoType() == JogoType.DOMINO_INDIVIDUAL) {

            Aplicacao.getInstancia().gotoMesaDomino();
        }
    }

    /**
     * LevantouCadeiraForm is sent while mesaId and the seat still hold the table being left. After
     * the reset, the REST call reports mesa 0 and NENHUM's ordinal, and EntrouSalaForm announces
     * the player back in the room.
     */
    public void levantarCadeira() throws ConexaoEjbException {

        ProcessamentoEnvio.getInstancia().enviar(new LevantouCadeiraForm());
        setMesaId(0);
        setCadeiraMesaType(CadeiraMesaType.NENHUM);
        ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(),
                jogoType.ordinal(), mesaId, cadeiraMesaType.ordinal());

        ProcessamentoEnvio.getInstancia().enviar(new EntrouSalaForm());
    }

    /**
     * Removing first and then adding replaces an element already equal by equals, since Set.add
     * keeps the existing element. The stored entry therefore carries the newer mesa and seat data.
     */
    public synchronized void adicionarJogadorOnline(JogadorListaForm jogadorLista) {

        Log.gerar("Inicio - Adicionado Jogador = " + jogadorLista.getApelido() + " - "
                + jogadorLista.getMesaId() + " - " + jogadorLista.getCadeiraId());

        listaJogadores.remove(jogadorLista);
        listaJogadores.add(jogadorLista);

        Log.gerar("Fim - Adicionado Jogador = " + jogadorLista.getApelido() + " - "
                + jogadorLista.getMesaId() + " - " + jogadorLista.getCadeiraId());
    }

    /**
     * Removal is by equals; removing a player who is not in the set changes nothing but still logs
     * both lines.
     */
    public synchronized void removerJogadorOnline(JogadorListaForm jogadorLista) {

        Log.gerar("Inicio - Removendo Jogador = " + jogadorLista.getApelido() + " - "
                + jogadorLista.getMesaId() + " - " + jogadorLista.getCadeiraId());

        listaJogadores.remove(jogadorLista);

        Log.gerar("Fim - Removendo Jogador = " + jogadorLista.getApelido() + " - "
                + jogadorLista.getMesaId() + " - " + jogadorLista.getCadeiraId());
    }

    /**
     * Compares stored ordinals with the enum ordinals of the game and seat plus the table ID; an
     * empty list means every seat reads as free. For example, a player with jogoId
     * TRUCO.ordinal(), mesa 10 and cadeiraId CADEIRA2.ordinal() makes seat 2 of table 10 occupied
     * for truco only.
     */
    public boolean isCadeiraOcupada(JogoType jogoType, int mesaId, CadeiraMesaType cadeiraMesaType) {

        for (JogadorListaForm jogadorLista : getListaJogadores()) {

            if (jogadorLista.getJogoId() == jogoType.ordinal()
                    && jogadorLista.getMesaId() == mesaId
                    && jogadorLista.getCadeiraId() == cadeiraMesaType.ordinal()) {

                return true;
            }
        }

        return false;
    }
}
