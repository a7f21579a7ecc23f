/*
 * Turns one received text message into updates of the shared game state and the JavaFX screens.
 * The constructor splits the message on '|' and reads its second, third and fourth fields as the
 * message type, the table id and a seat. processar then dispatches on that type to one private
 * handler. Each handler parses the whole message into a matching form object and writes the result
 * into the JogoFachada singleton (cast to TrucoFachada or CachetaFachada where the data is
 * game-specific) or into static fields of Dialogo, CartaTruco, ChamadaTruco and BackGroundThread.
 * Screen work is queued through Platform.runLater, several handlers turn the header seat into a
 * position relative to the local seat, and some Cacheta handlers send replies through
 * ProcessamentoEnvio.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.CartaDescartadaForm;
import br.com.calrerix.jogos.cartas.form.CartaJogadaForm;
import br.com.calrerix.jogos.cartas.form.CartaMonteForm;
import br.com.calrerix.jogos.cartas.form.CartaViraForm;
import br.com.calrerix.jogos.cartas.form.CartasRodadaCachetaForm;
import br.com.calrerix.jogos.cartas.form.CartasRodadaTrucoForm;
import br.com.calrerix.jogos.cartas.form.DialogoMesaForm;
import br.com.calrerix.jogos.cartas.form.DialogoSalaForm;
import br.com.calrerix.jogos.cartas.form.EntrouSalaForm;
import br.com.calrerix.jogos.cartas.form.FundoCartaForm;
import br.com.calrerix.jogos.cartas.form.GanhadorRodadaCachetaForm;
import br.com.calrerix.jogos.cartas.form.GanhadorRodadaTrucoForm;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.jogos.cartas.form.LevantouCadeiraForm;
import br.com.calrerix.jogos.cartas.form.NivelConexaoForm;
import br.com.calrerix.jogos.cartas.form.NovaConexaoForm;
import br.com.calrerix.jogos.cartas.form.NovoJogadorMesaCachetaForm;
import br.com.calrerix.jogos.cartas.form.PontuacaoCachetaForm;
import br.com.calrerix.jogos.cartas.form.PontuacaoTrucoForm;
import br.com.calrerix.jogos.cartas.form.PosicaoIniciaTrucoForm;
import br.com.calrerix.jogos.cartas.form.ProcessadoForm;
import br.com.calrerix.jogos.cartas.form.RespostaMaoOnzeForm;
import br.com.calrerix.jogos.cartas.form.SaiuSalaForm;
import br.com.calrerix.jogos.cartas.form.SentouCadeiraForm;
import br.com.calrerix.jogos.cartas.form.SinalForm;
import br.com.calrerix.jogos.cartas.form.TipoChamadaForm;
import br.com.calrerix.jogos.cartas.thread.BackGroundThread;
import br.com.calrerix.jogos.cartas.truco.CartaTruco;
import br.com.calrerix.jogos.cartas.truco.ChamadaTruco;
import br.com.calrerix.jogos.cartas.truco.Dialogo;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SinalTrucoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;
import br.com.calrerix.jogos.cartas.util.Horario;
import br.com.calrerix.jogos.cartas.view.Aplicacao;

import javafx.application.Platform;

/**
 * Header-derived fields (type, table, seat) are computed once in the constructor and only change
 * through their setters. The body in dadosRecebido, by contrast, is parsed again by each handler's
 * own form.
 */
public class VerificarRecebimento {

	/**
	 * The whole raw message. Every handler passes it unchanged to its form's setDados, and several
	 * view calls receive it as well.
	 */
	private String dadosRecebido;
	/**
	 * The facade most handlers write to. Handlers cast it to the Truco or Cacheta subtype when the
	 * message needs game-specific state.
	 */
	private JogoFachada jogo;
	private Transmissao baseSocket;
	/**
	 * The message type taken from field 1. It is null when any header check fails, and in that
	 * case processar matches no branch and does nothing.
	 */
	private TransmissaoDadosType envioSocketType;
	/**
	 * The table id from field 2, or 0 when that field is missing or not an integer.
	 */
	private int mesaId;
	/**
	 * The seat carried in the message header, from field 3, or null when it is out of range.
	 * Handlers compare it with the local seat returned by jogo.getCadeiraMesaType().
	 */
	private CadeiraMesaType cadeiraMesaType;

	/**
	 * Parses only the header; body fields are left to the handlers' forms. Example: a message
	 * whose fields 1, 2 and 3 are 5, 7 and 2 gives mesaId 7, the CadeiraMesaType constant at
	 * ordinal 2 and the TransmissaoDadosType constant at ordinal 5, provided both enums have that
	 * many constants. dadosRecebido must not be null, since split is called on it.
	 */
	public VerificarRecebimento(String dadosRecebido) {
		super();
		this.dadosRecebido = dadosRecebido;
		// Bound to the singleton at construction; setJogo can replace it afterwards.
		jogo = JogoFachada.getInstancia();  
		// campos separados por "|": 1 -> tipo de dado, 2 -> mesaId, 3 -> posicao da cadeira
		String[] dadosSeparado = dadosRecebido.split("\\|");
		// Field indexes start at 1, so field 0 is not read here. A missing or non-numeric field
		// becomes null instead of throwing.
		Integer tipo = campoInteiro(dadosSeparado, 1);
		Integer mesa = campoInteiro(dadosSeparado, 2);
		Integer cadeira = campoInteiro(dadosSeparado, 3);
		// A missing table id falls back to 0 rather than null, because mesaId is a primitive int.
		this.mesaId = mesa != null ? mesa : 0;
		// Checking against values().length avoids ArrayIndexOutOfBoundsException. For example, a
		// seat field of -1, or one equal to values().length, leaves the seat null.
		this.cadeiraMesaType = cadeira != null && cadeira >= 0 && cadeira < CadeiraMesaType.values().length
				? CadeiraMesaType.values()[cadeira] : null;
		// The type is kept only when it is in range and the table and seat also parsed. So a valid
		// type paired with a bad seat still yields null, and processar then drops the message.
		this.envioSocketType = tipo != null && tipo >= 0 && tipo < TransmissaoDadosType.values().length
				&& mesa != null && this.cadeiraMesaType != null
				? TransmissaoDadosType.values()[tipo] : null;
	}

	/**
	 * Returns null for an index past the end of the array, or for text that Integer.valueOf
	 * rejects, such as an empty field or one with surrounding spaces. A leading '+' or '-' is
	 * accepted.
	 */
	private static Integer campoInteiro(String[] campos, int posicao) {
		if (posicao >= campos.length) {
			return null;
		}
		try {
			return Integer.valueOf(campos[posicao]);
		} catch (NumberFormatException e) {
			return null;
		}
	}
	
	public CadeiraMesaType getCadeiraMesaType() {
		return cadeiraMesaType;
	}

	/**
	 * Changing the seat after construction redirects every seat-based handler, but it does not
	 * recompute envioSocketType.
	 */
	public void setCadeiraMesaType(CadeiraMesaType cadeiraMesaType) {
		this.cadeiraMesaType = cadeiraMesaType;
	}

	public TransmissaoDadosType getEnvioSocketType() {
		return envioSocketType;
	}

	/**
	 * Replacing the type changes which handler processar calls. The body in dadosRecebido is not
	 * checked against the new type.
	 */
	public void setEnvioSocketType(TransmissaoDadosType envioSocketType) {
		this.envioSocketType = envioSocketType;
	}


	public int getMesaId() {
		return mesaId;
	}

	public void setMesaId(int mesaId) {
		this.mesaId = mesaId;
	}

	public String getDadosRecebido() {
		return dadosRecebido;
	}

	/**
	 * Handlers re-parse this string through their forms. The header fields computed in the
	 * constructor are not refreshed from it.
	 */
	public void setDadosRecebido(String dadosRecebido) {
		this.dadosRecebido = dadosRecebido;
	}

	public JogoFachada getJogo() {
		return jogo;
	}

	/**
	 * Handlers that call JogoFachada.getInstancia() directly, such as the connection-level handler
	 * and the lobby handlers, do not use a facade set here.
	 */
	public void setJogo(JogoFachada jogo) {
		this.jogo = jogo;
	}

	public Transmissao getBaseSocket() {
		return baseSocket;
	}

	public void setBaseSocket(Transmissao baseSocket) {
		this.baseSocket = baseSocket;
	}

	/**
	 * Dispatches on envioSocketType with one comparison per type; a null or unlisted type falls
	 * through every branch with no effect. The method synchronizes on this instance, so it only
	 * orders calls made on the same object. The state it writes lives in singletons and static
	 * fields.
	 */
	public synchronized void processar() {
		
		if (envioSocketType == TransmissaoDadosType.CHAT_MESA) {
			verificarChatMesa();		
		} else if (envioSocketType == TransmissaoDadosType.CHAT_SALA) {
			verificarChatSala();
		} else if (envioSocketType == TransmissaoDadosType.SINAL) {
			verificarSinal();
		} else if (envioSocketType == TransmissaoDadosType.CHAMADA) {
			verificarChamada();			
		} else if (envioSocketType == TransmissaoDadosType.RESPOSTA_CHAMADA) {
			verificarChamadaJogador();					
		} else if (envioSocketType == TransmissaoDadosType.CARTA_RODADA_TRUCO) {
			verificarCartasRodadaTruco();					
		} else if (envioSocketType == TransmissaoDadosType.CARTA_RODADA_CACHETA) {
			verificarCartasRodadaCacheta();					
		} else if (envioSocketType == TransmissaoDadosType.ANDAMENTO) {
			verificarMudancaAndamento();									
		} else if (envioSocketType == TransmissaoDadosType.ANDAMENTO_ANTERIOR) {
			verificarMudancaAndamentoAnterior();									
		} else if (envioSocketType == TransmissaoDadosType.CARTA_JOGADA) {
			verificarCartaJogada();									
		} else if (envioSocketType == TransmissaoDadosType.POSICAO_INICIA) {
			verificarPosicaoInicia();
		} else if (envioSocketType == TransmissaoDadosType.GANHADOR_RODADA_TRUCO) {
			verificarGanhadorRodadaTruco();									
		} else if (envioSocketType == TransmissaoDadosType.PROCESSADO) {
			verificarProcessado();		
		} else if (envioSocketType == TransmissaoDadosType.PONTUACAO_TRUCO) {
			verificarPontuacaoTruco();		
		} else if (envioSocketType == TransmissaoDadosType.PONTUACAO_CACHETA) {
			verificarPontuacaoCacheta();					
		} else if (envioSocketType == TransmissaoDadosType.RESPOSTA_MAO_ONZE) {
			verificarRespostaMaoOnze();		
		} else if (envioSocketType == TransmissaoDadosType.NIVEL_CONEXAO) {
			verificarNivelConexao();		
		} else if (envioSocketType == TransmissaoDadosType.TIPO_CHAMADA) {
			verificarStatusChamada();		
		} else if (envioSocketType == TransmissaoDadosType.CARTA_MONTE) {
			verificarCartaMonte();
		} else if (envioSocketType == TransmissaoDadosType.CARTA_DESCARTADA) {
			verificarCartaDescartada();
		} else if (envioSocketType == TransmissaoDadosType.COMPROU_CARTA) {
			verificarComprouCarta();			
		} else if (envioSocketType == TransmissaoDadosType.FUNDO_CARTA) {
			verificarAjustarFundoCartas();			
		} else if (envioSocketType == TransmissaoDadosType.GANHADOR_RODADA_CACHETA) {
			verificarGanhadorRodadaCacheta();			
		} else if (envioSocketType == TransmissaoDadosType.NOVO_JOGADOR_MESA_CACHETA) {
			verificarNovoJogadorMesaCacheta();
		} else if (envioSocketType == TransmissaoDadosType.SENTOU_CADEIRA) {
			verificarSentouCadeira();
		} else if (envioSocketType == TransmissaoDadosType.LEVANTOU_CADEIRA) {
			verificarLevantouCadeira();
		} else if (envioSocketType == TransmissaoDadosType.ENTROU_SALA) {
			verificarEntrouSala();
		} else if (envioSocketType == TransmissaoDadosType.SAIU_SALA) {
			verificarSaiuSala();			
		} else if (envioSocketType == TransmissaoDadosType.NOVA_CONEXAO) {
			verificarNovaConexao();			
		} else if (envioSocketType == TransmissaoDadosType.LIMPAR_CARTAS) {
			verificarLimparCartas();			
		} else if (envioSocketType == TransmissaoDadosType.LEVANTOU_CARTA) {
			verificarLevantouCarta();					
		} else if (envioSocketType == TransmissaoDadosType.CARTA_VIRA) {
			// verificamos apenas no Cacheta
			Platform.runLater(() -> { 
				// Nothing is stored in the facade for this type. The raw message goes straight to
				// the Cacheta view on the JavaFX thread.
				Aplicacao.getInstancia().getMesaCachetaView().processarCartaVira(dadosRecebido);				
			});			
		}
	}

	/**
	 * Stores the connection level in one of four per-player slots, keyed by the header seat. A
	 * seat outside CADEIRA1 to CADEIRA4, such as VISITANTE, is ignored. The method reads the
	 * singleton directly instead of the jogo field.
	 */
	private void verificarNivelConexao() {
		NivelConexaoForm envioNivelConexao = new NivelConexaoForm();
		envioNivelConexao.setDados(dadosRecebido);

		if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {
			JogoFachada.getInstancia().setNivelConexaoJogador1(envioNivelConexao.getTipo());
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			JogoFachada.getInstancia().setNivelConexaoJogador2(envioNivelConexao.getTipo());
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			JogoFachada.getInstancia().setNivelConexaoJogador3(envioNivelConexao.getTipo());
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA4) {
			JogoFachada.getInstancia().setNivelConexaoJogador4(envioNivelConexao.getTipo());
		}		
	}

	/**
	 * Marks the header seat as having answered and stores its yes/no answer, setting both values
	 * for that seat together. The facade must be a TrucoFachada, otherwise the cast throws
	 * ClassCastException. A seat outside the four players leaves everything unchanged.
	 */
	private void verificarRespostaMaoOnze() {	
		
		TrucoFachada truco = (TrucoFachada) jogo;
		RespostaMaoOnzeForm envioRespostaMaoOnze = new RespostaMaoOnzeForm();
		envioRespostaMaoOnze.setDados(dadosRecebido);
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) { 
			truco.setJogador1RespondeuMaoOnze(true);
			truco.setJogador1JogarMaoOnze(envioRespostaMaoOnze.isResposta());
			} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			truco.setJogador2RespondeuMaoOnze(true);
			truco.setJogador2JogarMaoOnze(envioRespostaMaoOnze.isResposta());
			} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			truco.setJogador3RespondeuMaoOnze(true);
			truco.setJogador3JogarMaoOnze(envioRespostaMaoOnze.isResposta());
			} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA4) {
			truco.setJogador4RespondeuMaoOnze(true);
			truco.setJogador4JogarMaoOnze(envioRespostaMaoOnze.isResposta());
		}
	}

	private void verificarPontuacaoTruco() {
			
		// Replaces the Truco score with the freshly parsed form. No screen refresh is queued from
		// here.
		TrucoFachada truco = (TrucoFachada) jogo;
		PontuacaoTrucoForm pontuacao = new PontuacaoTrucoForm();
		pontuacao.setDados(dadosRecebido);
		truco.setPontuacao(pontuacao);			
	}

	/**
	 * Stores the score on the receiving thread first, then queues the Cacheta view refresh. This
	 * way the view runs only after the facade already holds the new score.
	 */
	private void verificarPontuacaoCacheta() {
		CachetaFachada cacheta = (CachetaFachada) jogo;
		PontuacaoCachetaForm pontuacao = new PontuacaoCachetaForm();
		pontuacao.setDados(dadosRecebido);
		cacheta.setPontuacaoCacheta(pontuacao);
		
		
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				Aplicacao.getInstancia().getMesaCachetaView().processarPontuacaoCacheta();
			}
		});
	}

	/**
	 * Decides whether the answer to a call came from the local player's own side, where seats 1
	 * and 3 form one pair and seats 2 and 4 the other. Example: local CADEIRA3 with posicao
	 * CADEIRA1 gives true, while posicao CADEIRA2 gives false. A local seat outside the four, such
	 * as VISITANTE, always gives false.
	 */
	private void verificarChamadaJogador() {		
		TrucoFachada truco = (TrucoFachada) jogo;		
		TipoChamadaForm tipoChamada = new TipoChamadaForm();
		tipoChamada.setDados(dadosRecebido);
		
		if ((jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 || jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) &&
			(tipoChamada.getPosicao() == CadeiraMesaType.CADEIRA1 || tipoChamada.getPosicao() == CadeiraMesaType.CADEIRA3)) {
			truco.setRespondeuChamada(true);
		} else if ((jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2 || jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4) &&
				   (tipoChamada.getPosicao() == CadeiraMesaType.CADEIRA2 || tipoChamada.getPosicao() == CadeiraMesaType.CADEIRA4)) {
			truco.setRespondeuChamada(true);
		} else {
			truco.setRespondeuChamada(false);
		}
			
		// Recorded whatever the side test gave, keyed by the responder's seat ordinal and the
		// action name.
		truco.getStatusChamadaTruco().gravar(tipoChamada.getPosicao().ordinal(), tipoChamada.getAcao().name());
	}

	/**
	 * Stores the dealt Truco hand form without checking which seat it belongs to, unlike the
	 * Cacheta version below.
	 */
	private void verificarCartasRodadaTruco() {
		CartasRodadaTrucoForm cartasRodadaTruco = new CartasRodadaTrucoForm();
		cartasRodadaTruco.setDados(dadosRecebido);		

		TrucoFachada truco = (TrucoFachada) jogo;		
		truco.setCartasRodadaTruco(cartasRodadaTruco);
	}

	private void verificarCartasRodadaCacheta() {
		CartasRodadaCachetaForm cartasRodadaCacheta = new CartasRodadaCachetaForm();
		cartasRodadaCacheta.setDados(dadosRecebido);

		// Hands addressed to another seat are dropped, so each client stores only the hand for its
		// own seat. The form's int seat is compared with the local seat's ordinal.
		if (cartasRodadaCacheta.getPosicaoCadeira() != jogo.getCadeiraMesaType().ordinal()) {
			return;	
		}
		
		CachetaFachada cacheta = (CachetaFachada) jogo;		
		cacheta.setCartasRodadaCacheta(cartasRodadaCacheta);

	}

	/**
	 * Puts the message text into one of four static Dialogo balloons, chosen by where the sender
	 * sits relative to the local seat. The offset (sender minus local, mod 4) maps 0 to balaoVoce,
	 * 1 to balaoOponenteDireita, 2 to balaoParceiro and 3 to balaoOponenteEsquerda. Example: local
	 * CADEIRA2 receiving from CADEIRA1 gives offset 3, the left-opponent balloon.
	 */
	private void verificarChatMesa() {
		DialogoMesaForm dialogoMesaTransmissao = new DialogoMesaForm();
		dialogoMesaTransmissao.setDados(dadosRecebido);

		// A local VISITANTE sees the table from CADEIRA1's point of view, so both share this
		// branch.
		if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 || jogo.getCadeiraMesaType() == CadeiraMesaType.VISITANTE) {
			// The sender here is the header seat. The visitor case at the end is tested on the
			// form's own seat instead, and only when the header seat matched none of the four. In
			// every local branch, such a visitor lands in the balloon a CADEIRA1 sender would get.
			if (cadeiraMesaType == CadeiraMesaType.CADEIRA1)
				Dialogo.balaoVoce = dialogoMesaTransmissao.getMensagem();
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2)
				Dialogo.balaoOponenteDireita = dialogoMesaTransmissao.getMensagem();
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3)
				Dialogo.balaoParceiro = dialogoMesaTransmissao.getMensagem();
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA4)
				Dialogo.balaoOponenteEsquerda = dialogoMesaTransmissao.getMensagem();
			else if (dialogoMesaTransmissao.getCadeiraMesaType() == CadeiraMesaType.VISITANTE)
				Dialogo.balaoVoce = dialogoMesaTransmissao.getMensagem();
		} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
			// Local CADEIRA2: CADEIRA3 is offset 1, which gives the right balloon, and CADEIRA4 is
			// offset 2, which gives the partner balloon.
			if (cadeiraMesaType == CadeiraMesaType.CADEIRA1)
				Dialogo.balaoOponenteEsquerda = dialogoMesaTransmissao.getMensagem();
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2)
				Dialogo.balaoVoce = dialogoMesaTransmissao.getMensagem();
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3)
				Dialogo.balaoOponenteDireita = dialogoMesaTransmissao.getMensagem();
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA4)
				Dialogo.balaoParceiro = dialogoMesaTransmissao.getMensagem();
			else if (dialogoMesaTransmissao.getCadeiraMesaType() == CadeiraMesaType.VISITANTE)
				Dialogo.balaoOponenteEsquerda = dialogoMesaTransmissao.getMensagem();
		} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
			// Local CADEIRA3: CADEIRA1 is offset 2, so it fills the partner balloon, and CADEIRA2
			// is offset 3, so it fills the left balloon.
			if (cadeiraMesaType == CadeiraMesaType.CADEIRA1)
				Dialogo.balaoParceiro = dialogoMesaTransmissao.getMensagem();
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2)
				Dialogo.balaoOponenteEsquerda = dialogoMesaTransmissao.getMensagem();
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3)
				Dialogo.balaoVoce = dialogoMesaTransmissao.getMensagem();
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA4)
				Dialogo.balaoOponenteDireita = dialogoMesaTransmissao.getMensagem();
			else if (dialogoMesaTransmissao.getCadeiraMesaType() == CadeiraMesaType.VISITANTE)
				Dialogo.balaoParceiro = dialogoMesaTransmissao.getMensagem();
		} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4) {
			// Local CADEIRA4: CADEIRA1 is offset 1 and appears on the right, and CADEIRA3 is
			// offset 3 and appears on the left.
			if (cadeiraMesaType == CadeiraMesaType.CADEIRA1)
				Dialogo.balaoOponenteDireita = dialogoMesaTransmissao.getMensagem();
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2)
				Dialogo.balaoParceiro = dialogoMesaTransmissao.getMensagem();
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3)
				Dialogo.balaoOponenteEsquerda = dialogoMesaTransmissao.getMensagem();
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA4)
				Dialogo.balaoVoce = dialogoMesaTransmissao.getMensagem();
			else if (dialogoMesaTransmissao.getCadeiraMesaType() == CadeiraMesaType.VISITANTE)
				Dialogo.balaoOponenteDireita = dialogoMesaTransmissao.getMensagem();
		}
		
		// Balloons are written on the receiving thread; only the redraw is queued. For Cacheta,
		// the view's processarBaloes runs later on the JavaFX thread.
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				if (JogoFachada.getJogoType() == JogoType.TRUCO || JogoFachada.getJogoType() == JogoType.TRUCO_MINEIRO) {
				} else if (JogoFachada.getJogoType() == JogoType.CACHETA) {
					Aplicacao.getInstancia().getMesaCachetaView().processarBaloes();
				}				
			}
		});
	}

	/**
	 * Appends the lobby message to the full history text, then moves the caret to the end so the
	 * area shows the newest text. Both steps touch a control, so they run on the JavaFX thread.
	 * The form is parsed before queuing and captured by the Runnable.
	 */
	private void verificarChatSala() {
		DialogoSalaForm dialogoSala = new DialogoSalaForm();
		dialogoSala.setDados(dadosRecebido);

		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				// The message is concatenated as is, with no separator added, so any line break
				// comes from the form's text.
				Aplicacao.getInstancia().getSala4MesaView().getTxtareaHistorico().setText(
						Aplicacao.getInstancia().getSala4MesaView().getTxtareaHistorico().getText() + dialogoSala.getMensagem());
				Aplicacao.getInstancia().getSala4MesaView().getTxtareaHistorico().end();
			}
		});
	}

	/**
	 * Records which relative player showed a signal for one of seven card kinds, each kept in its
	 * own static CartaTruco field. The same rotation as the chat balloons applies: offset 0 is
	 * VOCE, 1 DIREITA, 2 PARCEIRO and 3 ESQUERDA. In each block, the outer final else covers
	 * CADEIRA4 and any other local seat, and the inner final else covers CADEIRA4 and any other
	 * header seat.
	 */
	private void verificarSinal() {
		SinalForm sinal = new SinalForm();
		sinal.setDados(dadosRecebido);
		
		if (sinal.getSinalTrucoType() == SinalTrucoType.ZAP) {
			if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				if (sinal.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalZap  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalZap  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalZap  = JogadorMesaType.PARCEIRO;
				else 
					CartaTruco.sinalZap  = JogadorMesaType.ESQUERDA;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				// Example for local CADEIRA2: sender CADEIRA4 is offset 2, so sinalZap becomes
				// PARCEIRO, and sender CADEIRA1 is offset 3, so it becomes ESQUERDA.
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalZap  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalZap  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalZap  = JogadorMesaType.DIREITA;
				else 
					CartaTruco.sinalZap  = JogadorMesaType.PARCEIRO;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalZap  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalZap  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalZap  = JogadorMesaType.VOCE;
				else 
					CartaTruco.sinalZap  = JogadorMesaType.DIREITA;				
			} else {
				// Local CADEIRA4: sender CADEIRA1 is offset 1 and gives DIREITA, and sender
				// CADEIRA3 is offset 3 and gives ESQUERDA.
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalZap  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalZap  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalZap  = JogadorMesaType.ESQUERDA;
				else 
					CartaTruco.sinalZap  = JogadorMesaType.VOCE;				
			}				
		}
		
		// At most one of the seven blocks runs per message, because each tests a different signal
		// type. A type matching none of them leaves every signal field unchanged.
		if (sinal.getSinalTrucoType() == SinalTrucoType.ESCORPETA) {
			if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.PARCEIRO;
				else 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.ESQUERDA;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.DIREITA;
				else 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.PARCEIRO;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				// Local CADEIRA3: CADEIRA1 sits opposite at offset 2, so sinalEscorpeta becomes
				// PARCEIRO.
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.VOCE;
				else 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.DIREITA;				
			} else {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.ESQUERDA;
				else 
					CartaTruco.sinalEscorpeta  = JogadorMesaType.VOCE;				
			}				
		}
		
		// Same rotation, writing sinalEspada. Example: local CADEIRA1 with sender CADEIRA2 is
		// offset 1, giving DIREITA.
		if (sinal.getSinalTrucoType() == SinalTrucoType.ESPADA) {
			if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalEspada  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalEspada  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalEspada  = JogadorMesaType.PARCEIRO;
				else 
					CartaTruco.sinalEspada  = JogadorMesaType.ESQUERDA;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalEspada  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalEspada  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalEspada  = JogadorMesaType.DIREITA;
				else 
					CartaTruco.sinalEspada  = JogadorMesaType.PARCEIRO;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalEspada  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalEspada  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalEspada  = JogadorMesaType.VOCE;
				else 
					CartaTruco.sinalEspada  = JogadorMesaType.DIREITA;				
			} else {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalEspada  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalEspada  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalEspada  = JogadorMesaType.ESQUERDA;
				else 
					CartaTruco.sinalEspada  = JogadorMesaType.VOCE;				
			}				
		}
		
		// Same rotation, writing sinalOurinho. Example: local CADEIRA2 with sender CADEIRA3 is
		// offset 1, giving DIREITA.
		if (sinal.getSinalTrucoType() == SinalTrucoType.OURINHO) {
			if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalOurinho  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalOurinho  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalOurinho  = JogadorMesaType.PARCEIRO;
				else 
					CartaTruco.sinalOurinho  = JogadorMesaType.ESQUERDA;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalOurinho  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalOurinho  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalOurinho  = JogadorMesaType.DIREITA;
				else 
					CartaTruco.sinalOurinho  = JogadorMesaType.PARCEIRO;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalOurinho  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalOurinho  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalOurinho  = JogadorMesaType.VOCE;
				else 
					CartaTruco.sinalOurinho  = JogadorMesaType.DIREITA;				
			} else {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalOurinho  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalOurinho  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalOurinho  = JogadorMesaType.ESQUERDA;
				else 
					CartaTruco.sinalOurinho  = JogadorMesaType.VOCE;				
			}				
		}
		
		// Same rotation, writing sinalAz. Example: local CADEIRA3 with sender CADEIRA4 is offset
		// 1, giving DIREITA.
		if (sinal.getSinalTrucoType() == SinalTrucoType.AZ) {
			if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalAz  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalAz  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalAz  = JogadorMesaType.PARCEIRO;
				else 
					CartaTruco.sinalAz  = JogadorMesaType.ESQUERDA;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalAz  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalAz  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalAz  = JogadorMesaType.DIREITA;
				else 
					CartaTruco.sinalAz  = JogadorMesaType.PARCEIRO;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalAz  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalAz  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalAz  = JogadorMesaType.VOCE;
				else 
					CartaTruco.sinalAz  = JogadorMesaType.DIREITA;				
			} else {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalAz  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalAz  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalAz  = JogadorMesaType.ESQUERDA;
				else 
					CartaTruco.sinalAz  = JogadorMesaType.VOCE;				
			}				
		}
		
		// Same rotation, writing sinalDois. Example: local CADEIRA4 with sender CADEIRA2 is offset
		// 2, giving PARCEIRO.
		if (sinal.getSinalTrucoType() == SinalTrucoType.DOIS) {
			if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalDois  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalDois  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalDois  = JogadorMesaType.PARCEIRO;
				else 
					CartaTruco.sinalDois  = JogadorMesaType.ESQUERDA;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalDois  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalDois  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalDois  = JogadorMesaType.DIREITA;
				else 
					CartaTruco.sinalDois  = JogadorMesaType.PARCEIRO;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalDois  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalDois  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalDois  = JogadorMesaType.VOCE;
				else 
					CartaTruco.sinalDois  = JogadorMesaType.DIREITA;				
			} else {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalDois  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalDois  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalDois  = JogadorMesaType.ESQUERDA;
				else 
					CartaTruco.sinalDois  = JogadorMesaType.VOCE;				
			}				
		}
		
		// Same rotation, writing sinalTres. Example: local CADEIRA1 with sender CADEIRA4 is offset
		// 3, giving ESQUERDA.
		if (sinal.getSinalTrucoType() == SinalTrucoType.TRES) {
			if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalTres  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalTres  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalTres  = JogadorMesaType.PARCEIRO;
				else 
					CartaTruco.sinalTres  = JogadorMesaType.ESQUERDA;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalTres  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalTres  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalTres  = JogadorMesaType.DIREITA;
				else 
					CartaTruco.sinalTres  = JogadorMesaType.PARCEIRO;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalTres  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalTres  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalTres  = JogadorMesaType.VOCE;
				else 
					CartaTruco.sinalTres  = JogadorMesaType.DIREITA;				
			} else {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					CartaTruco.sinalTres  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					CartaTruco.sinalTres  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					CartaTruco.sinalTres  = JogadorMesaType.ESQUERDA;
				else 
					CartaTruco.sinalTres  = JogadorMesaType.VOCE;				
			}				
		}		
		
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/**
	 * Records which relative player made each level of a Truco raise, with one static ChamadaTruco
	 * field per level (TRUCO, SEIS, NOVE, DOZE), using the same seat rotation as the signals. Any
	 * other action leaves all four fields unchanged. getAcao() must not be null, because equals is
	 * called on it.
	 */
	private void verificarChamada() {
		TipoChamadaForm tipoChamada = new TipoChamadaForm();
		tipoChamada.setDados(dadosRecebido);
		
		if (tipoChamada.getAcao().equals(AcaoTrucoType.TRUCO)) {
			if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.PARCEIRO;
				else 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.ESQUERDA;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.DIREITA;
				else 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.PARCEIRO;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.VOCE;
				else 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.DIREITA;				
			} else {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.ESQUERDA;
				else 
					ChamadaTruco.chamadaTruco  = JogadorMesaType.VOCE;				
			}				
		}
		
		// A SEIS call overwrites only chamadaSeis; the seats recorded for earlier levels stay as
		// they were.
		if (tipoChamada.getAcao().equals(AcaoTrucoType.SEIS)) {
			if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.PARCEIRO;
				else 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.ESQUERDA;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.DIREITA;
				else 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.PARCEIRO;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				// Example: local CADEIRA3 with sender CADEIRA4 is offset 1, so chamadaSeis becomes
				// DIREITA.
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.VOCE;
				else 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.DIREITA;				
			} else {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.ESQUERDA;
				else 
					ChamadaTruco.chamadaSeis  = JogadorMesaType.VOCE;				
			}				
		}
		
		// NOVE fills chamadaNove. Example: local CADEIRA2 with sender CADEIRA2 is offset 0, giving
		// VOCE.
		if (tipoChamada.getAcao().equals(AcaoTrucoType.NOVE)) {
			if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaNove  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaNove  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaNove  = JogadorMesaType.PARCEIRO;
				else 
					ChamadaTruco.chamadaNove  = JogadorMesaType.ESQUERDA;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaNove  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaNove  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaNove  = JogadorMesaType.DIREITA;
				else 
					ChamadaTruco.chamadaNove  = JogadorMesaType.PARCEIRO;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaNove  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaNove  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaNove  = JogadorMesaType.VOCE;
				else 
					ChamadaTruco.chamadaNove  = JogadorMesaType.DIREITA;				
			} else {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaNove  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaNove  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaNove  = JogadorMesaType.ESQUERDA;
				else 
					ChamadaTruco.chamadaNove  = JogadorMesaType.VOCE;				
			}				
		}
		
		// DOZE fills chamadaDoze. Example: local CADEIRA4 with sender CADEIRA3 is offset 3, giving
		// ESQUERDA.
		if (tipoChamada.getAcao().equals(AcaoTrucoType.DOZE)) {
			if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.PARCEIRO;
				else 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.ESQUERDA;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.VOCE;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.DIREITA;
				else 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.PARCEIRO;				
			} else if (jogo.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.ESQUERDA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.VOCE;
				else 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.DIREITA;				
			} else {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.DIREITA;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.PARCEIRO;
				else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.ESQUERDA;
				else 
					ChamadaTruco.chamadaDoze  = JogadorMesaType.VOCE;				
			}				
		}		

		Platform.runLater(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/**
	 * Applies a new game stage. The stage, its timestamp from Horario.agora() and the call to
	 * reiniciarProcessadoAndamento all happen on the receiving thread, before the Cacheta view is
	 * queued, so the view runs after all three.
	 */
	private void verificarMudancaAndamento() {
		AndamentoForm envioAndamento = new AndamentoForm();
		envioAndamento.setDados(dadosRecebido);
		jogo.setAndamentoType(envioAndamento.getAndamentoType());
		jogo.setDataHoraAcao(Horario.agora());
		jogo.reiniciarProcessadoAndamento();	
		
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				if (JogoFachada.getJogoType() == JogoType.TRUCO || JogoFachada.getJogoType() == JogoType.TRUCO_MINEIRO) {
				} else if (JogoFachada.getJogoType() == JogoType.CACHETA) {
					Aplicacao.getInstancia().getMesaCachetaView().processarMudancaAndamento();					
				}				
			}
		});
	}

	/**
	 * Only stores the previous stage. Unlike ANDAMENTO, it sets no timestamp, makes no reset call
	 * and queues no screen update.
	 */
	private void verificarMudancaAndamentoAnterior() {
		AndamentoForm envioAndamento = new AndamentoForm();
		envioAndamento.setDados(dadosRecebido);
		jogo.setAndamentoTypeAnterior(envioAndamento.getAndamentoType());
	}


	/**
	 * Files the played card in the per-round table at (current round, sender seat ordinal) and
	 * also keeps the form as the latest played card. The round comes from the stage already stored
	 * in the facade, so a card that arrives before its ANDAMENTO message is filed under the
	 * earlier round.
	 */
	private void verificarCartaJogada() {
		TrucoFachada truco = (TrucoFachada) jogo;
		CartaJogadaForm cartaJogada = new CartaJogadaForm();
		cartaJogada.setDados(dadosRecebido);
		truco.getCartaJogadaRodadaTruco().setCartaRodada(jogo.getAndamentoType().getRodada(),
				cartaJogada.getCadeiraMesaType().ordinal(), cartaJogada.getCartaId());
		truco.setCartaJogada(cartaJogada);

		Platform.runLater(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/**
	 * Stores the form that names the starting position on the shared JogoFachada, not on the Truco
	 * subtype.
	 */
	private void verificarPosicaoInicia() {
		PosicaoIniciaTrucoForm posicaoInicia = new PosicaoIniciaTrucoForm();
		posicaoInicia.setDados(dadosRecebido);
		
		jogo.setPosicaoInicia(posicaoInicia);
	}

	/**
	 * Stores the Truco round-winner form as received. No seat conversion happens here, unlike in
	 * the Cacheta winner handler.
	 */
	private void verificarGanhadorRodadaTruco() {
		GanhadorRodadaTrucoForm ganhadorRodada = new GanhadorRodadaTrucoForm();
		ganhadorRodada.setDados(dadosRecebido);

		TrucoFachada truco = (TrucoFachada) jogo;		
		truco.setGanhadorRodada(ganhadorRodada);
	}

	/**
	 * Sets the header seat's processed flag from the form. The final else routes CADEIRA4 and any
	 * other header seat to player 4.
	 */
	private void verificarProcessado() {
		ProcessadoForm envioProcessado = new ProcessadoForm();
		envioProcessado.setDados(dadosRecebido);
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {
			jogo.setProcessadoAndamentoJ1(envioProcessado.isProcessado());
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			jogo.setProcessadoAndamentoJ2(envioProcessado.isProcessado());
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			jogo.setProcessadoAndamentoJ3(envioProcessado.isProcessado());
		} else {
			jogo.setProcessadoAndamentoJ4(envioProcessado.isProcessado());
		}
	}


	/**
	 * Only records the call in the status table. Unlike RESPOSTA_CHAMADA, it does not set
	 * respondeuChamada.
	 */
	private void verificarStatusChamada() {
		TrucoFachada truco = (TrucoFachada) jogo;		
		TipoChamadaForm tipoChamada = new TipoChamadaForm();
		tipoChamada.setDados(dadosRecebido);
		truco.getStatusChamadaTruco().gravar(tipoChamada.getPosicao().ordinal(), tipoChamada.getAcao().name());
	}

	/**
	 * Stores the card id from the form as the pile card id; nothing is queued for the screen.
	 */
	private void verificarCartaMonte() {
		CachetaFachada cacheta = (CachetaFachada) jogo;		
		CartaMonteForm envioCartaMonte = new CartaMonteForm();
		envioCartaMonte.setDados(dadosRecebido);
		
		cacheta.setCartaMonteId(envioCartaMonte.getCartaId());
		
	}

	/**
	 * Only the instance whose jogo.isComando() is true adds the discarded card to the pile. Every
	 * instance records the discarded id. The view then receives the raw message on the JavaFX
	 * thread.
	 */
	private void verificarCartaDescartada() {
		CachetaFachada cacheta = (CachetaFachada) jogo;		
		CartaDescartadaForm envioCartaDescartada = new CartaDescartadaForm();
		envioCartaDescartada.setDados(dadosRecebido);

		
		if (jogo.isComando()) {
			cacheta.adicionarCartaMonte(envioCartaDescartada.getCartaId());
		}
		cacheta.setCartaDescartadaId(envioCartaDescartada.getCartaId());
		
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				Aplicacao.getInstancia().getMesaCachetaView().processarCartaDescartada(dadosRecebido);
			}
		});
		
	}

	/**
	 * The pile change and the view call run inside one queued task, so they happen in that order
	 * on the JavaFX thread, after any tasks queued earlier. This differs from CARTA_DESCARTADA,
	 * which changes the pile on the receiving thread.
	 */
	private void verificarLevantouCarta() {		
        Platform.runLater(() -> {
        	if (jogo.isComando()) {
        		CachetaFachada cacheta = (CachetaFachada) jogo;
        		// levantou a carta: removemos a ultima carta do monte
        		cacheta.removerUltimaCartaMonte();
			}        		
    		Aplicacao.getInstancia().getMesaCachetaView().processarLevantouCarta(dadosRecebido);
        });
	}
	
	/**
	 * Same pattern as LEVANTOU_CARTA, but the instance with comando removes through
	 * removerCartaMonte instead of removerUltimaCartaMonte.
	 */
	private void verificarComprouCarta() {
        Platform.runLater(() -> {
        	if (jogo.isComando()) {
        		CachetaFachada cacheta = (CachetaFachada) jogo;
        		// comprou a carta: removemos a carta do monte
        		cacheta.removerCartaMonte();
			}        		
    		Aplicacao.getInstancia().getMesaCachetaView().processarComprouCarta(dadosRecebido);
        });
	}

	/**
	 * Stores the header seat's card back in its per-seat slot, with CADEIRA4 and any other seat
	 * going to slot 4. It then queues the Cacheta view with the raw message.
	 */
	private void verificarAjustarFundoCartas() {
		FundoCartaForm envioFundoCarta = new FundoCartaForm();
		envioFundoCarta.setDados(dadosRecebido);
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {
			jogo.setFundoCartasJogador1(envioFundoCarta.getFundo());
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			jogo.setFundoCartasJogador2(envioFundoCarta.getFundo());
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			jogo.setFundoCartasJogador3(envioFundoCarta.getFundo());			
		} else {
			jogo.setFundoCartasJogador4(envioFundoCarta.getFundo());			
		}		
		Platform.runLater(() -> { 
			Aplicacao.getInstancia().getMesaCachetaView().processarAjustarFundoCartas(dadosRecebido);			
		});		
	}

	/**
	 * Copies the ten cards, the seat and the vira of the winning hand into a
	 * CartasRodadaCachetaForm, so the facade holds the winner's cards in the same shape as a dealt
	 * hand. It then converts the winner's absolute seat into a relative player.
	 */
	private void verificarGanhadorRodadaCacheta() {
		CachetaFachada cacheta = (CachetaFachada) jogo;		
		GanhadorRodadaCachetaForm ganhadorRodadaCacheta = new GanhadorRodadaCachetaForm();
		ganhadorRodadaCacheta.setDados(dadosRecebido);

		CartasRodadaCachetaForm cartasRodadaCacheta = new CartasRodadaCachetaForm();
		cartasRodadaCacheta.setCarta1(ganhadorRodadaCacheta.getCarta1());
		cartasRodadaCacheta.setCarta2(ganhadorRodadaCacheta.getCarta2());
		cartasRodadaCacheta.setCarta3(ganhadorRodadaCacheta.getCarta3());
		cartasRodadaCacheta.setCarta4(ganhadorRodadaCacheta.getCarta4());
		cartasRodadaCacheta.setCarta5(ganhadorRodadaCacheta.getCarta5());
		cartasRodadaCacheta.setCarta6(ganhadorRodadaCacheta.getCarta6());
		cartasRodadaCacheta.setCarta7(ganhadorRodadaCacheta.getCarta7());
		cartasRodadaCacheta.setCarta8(ganhadorRodadaCacheta.getCarta8());
		cartasRodadaCacheta.setCarta9(ganhadorRodadaCacheta.getCarta9());
		cartasRodadaCacheta.setCarta10(ganhadorRodadaCacheta.getCarta10());
		cartasRodadaCacheta.setPosicaoCadeira(ganhadorRodadaCacheta.getPosicaoCadeira());
		cartasRodadaCacheta.setVira(ganhadorRodadaCacheta.getVira());
		// Stored before the seat check, so an out-of-range seat still keeps the cards but leaves
		// the winner unchanged.
		cacheta.setCartasGanhadorRodada(cartasRodadaCacheta);
		int posicaoCadeira = cartasRodadaCacheta.getPosicaoCadeira();
		// A seat of -1, or one equal to values().length, returns early here instead of throwing
		// ArrayIndexOutOfBoundsException at the lookup below.
		if (posicaoCadeira < 0 || posicaoCadeira >= CadeiraMesaType.values().length) {
			return;
		}
		CadeiraMesaType cadeiraMesaTypeRecebido = CadeiraMesaType.values()[posicaoCadeira];
		// Turning the absolute seat into the local point of view is left to the facade.
		JogadorMesaType jogadorMesaType = jogo.getJogadorMesaType(cadeiraMesaTypeRecebido); 		
		cacheta.setGanhador(jogadorMesaType);
	}
	

	/**
	 * Brings a player who just joined the Cacheta table up to date. The instance with comando
	 * resends the score and, when a hand is stored, the vira. Every instance with a stored hand
	 * also sends a FundoCartaForm, and the view is told last.
	 */
	private void verificarNovoJogadorMesaCacheta() {		
		CachetaFachada cacheta = (CachetaFachada) jogo;
		NovoJogadorMesaCachetaForm envioNovoJogadorMesaCacheta = new NovoJogadorMesaCachetaForm();
		envioNovoJogadorMesaCacheta.setDados(dadosRecebido);
		// A notice carrying the local seat is ignored, so an instance does not reply to a notice
		// for its own seat.
		if  (envioNovoJogadorMesaCacheta.getCadeiraMesaType() == cacheta.getCadeiraMesaType()) {
			return;
		}
		
		if (cacheta.isComando()) {
			// The score is sent before the vira. The vira is sent only when a hand is stored,
			// because it is read from that stored hand.
			ProcessamentoEnvio.getInstancia().enviar(cacheta.getPontuacaoCacheta());	// placar comando	
			// recriamos para mandarmos a carta vira
			if (cacheta.getCartasRodadaCacheta() != null) {
				ProcessamentoEnvio.getInstancia().enviar(new CartaViraForm(cacheta.getCartasRodadaCacheta().getVira()));				
			}
		}

		// This runs for every instance, not only the one with comando, so each instance holding a
		// hand sends a form built from its getCartasVoce().
		if (cacheta.getCartasRodadaCacheta() != null) {
			ProcessamentoEnvio.getInstancia().enviar(new FundoCartaForm(cacheta.getCartasVoce()));	
		}		
		
		Platform.runLater(() -> { 
			Aplicacao.getInstancia().getMesaCachetaView().processarNovoJogadorMesaCacheta(dadosRecebido);					
		});
		
	}

	/**
	 * Adds the newly connected player to the online list and then sets
	 * BackGroundThread.processarSala. The form's enum fields are passed to JogadorListaForm as
	 * ordinals, so getJogoType() and getCadeiraMesaType() must not be null.
	 */
	private void verificarNovaConexao() {
		NovaConexaoForm envioNovaConexao = new NovaConexaoForm();
		envioNovaConexao.setDados(dadosRecebido);
		
		JogadorListaForm jogadorLista = new JogadorListaForm(
				envioNovaConexao.getJogadorId(), 
				envioNovaConexao.getApelido(),
				envioNovaConexao.getSexo(),
				envioNovaConexao.getJogoType().ordinal(),
				envioNovaConexao.getMesaId(),
				envioNovaConexao.getCadeiraMesaType().ordinal());
		
		
		JogoFachada.getInstancia().adicionarJogadorOnline(jogadorLista);
		BackGroundThread.processarSala = true;		
	}
	
	/**
	 * Same steps as NOVA_CONEXAO, using the seat-taken form, which supplies the player's table and
	 * seat.
	 */
	private void verificarSentouCadeira() {
		SentouCadeiraForm envioSentouCadeira = new SentouCadeiraForm();
		envioSentouCadeira.setDados(dadosRecebido);
		
		JogadorListaForm jogadorLista = new JogadorListaForm(
				envioSentouCadeira.getJogadorId(), 
				envioSentouCadeira.getApelido(),
				envioSentouCadeira.getSexo(),
				envioSentouCadeira.getJogoType().ordinal(),
				envioSentouCadeira.getMesaId(),
				envioSentouCadeira.getCadeiraMesaType().ordinal());
		JogoFachada.getInstancia().adicionarJogadorOnline(jogadorLista);
		BackGroundThread.processarSala = true;
	}

	/**
	 * Same steps again, using the lobby-entry form.
	 */
	private void verificarEntrouSala() {
		EntrouSalaForm envioEntrouSala = new EntrouSalaForm();
		envioEntrouSala.setDados(dadosRecebido);
		
		JogadorListaForm jogadorLista = new JogadorListaForm(
				envioEntrouSala.getJogadorId(), 
				envioEntrouSala.getApelido(),
				envioEntrouSala.getSexo(),
				envioEntrouSala.getJogoType().ordinal(),
				envioEntrouSala.getMesaId(),
				envioEntrouSala.getCadeiraMesaType().ordinal());
		
		JogoFachada.getInstancia().adicionarJogadorOnline(jogadorLista);
		BackGroundThread.processarSala = true;
	}
	
	/**
	 * Removes the player instead of adding one. The JogadorListaForm is built exactly as in the
	 * adding handlers, so the removal depends on how removerJogadorOnline matches entries.
	 */
	private void verificarLevantouCadeira() {
		LevantouCadeiraForm levantouCadeiraTransmissao = new LevantouCadeiraForm();
		levantouCadeiraTransmissao.setDados(dadosRecebido);
		
		JogadorListaForm jogadorLista = new JogadorListaForm(
				levantouCadeiraTransmissao.getJogadorId(), 
				levantouCadeiraTransmissao.getApelido(),
				levantouCadeiraTransmissao.getSexo(),
				levantouCadeiraTransmissao.getJogoType().ordinal(),
				levantouCadeiraTransmissao.getMesaId(),
				levantouCadeiraTransmissao.getCadeiraMesaType().ordinal());
		
		JogoFachada.getInstancia().removerJogadorOnline(jogadorLista);
		BackGroundThread.processarSala = true;
	}
	
	/**
	 * Same removal using the lobby-exit form, followed by the same processarSala flag as the other
	 * lobby handlers.
	 */
	private void verificarSaiuSala() {
		SaiuSalaForm envioSaiuSala = new SaiuSalaForm();
		envioSaiuSala.setDados(dadosRecebido);
		
		JogadorListaForm jogadorLista = new JogadorListaForm(
				envioSaiuSala.getJogadorId(), 
				envioSaiuSala.getApelido(),
				envioSaiuSala.getSexo(),
				envioSaiuSala.getJogoType().ordinal(),
				envioSaiuSala.getMesaId(),
				envioSaiuSala.getCadeiraMesaType().ordinal());
		
		JogoFachada.getInstancia().removerJogadorOnline(jogadorLista);
		BackGroundThread.processarSala = true;
		
	}

	private void verificarLimparCartas() {
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
			}
		});
		
	}

}
