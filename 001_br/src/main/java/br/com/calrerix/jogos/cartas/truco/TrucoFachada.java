/*
 * Runs one client's copy of a four-seat truco hand. It scores the three card rounds, tracks the
 * four call levels and the MaoOnze answers, and moves play forward by sending AndamentoForm
 * objects through ProcessamentoEnvio. Only the seat-1 instance (isComando) decides and sends; each
 * of its steps first waits for isTodosProcessaramAndamento, while the other instances only record
 * that they processed the current andamento. The andamentos chain as SORTEAR_CARTAS,
 * DISTRIBUIR_CARTA, QUESTIONAR_MAO_ONZE or DEFINIR_JOGADOR_INICIA, the JOGAR_RODADA states and
 * MOSTRAR_GANHADOR steps, then FINALIZAR_RODADA and either INICIAR_RODADA or GRAVAR_PARTIDA.
 * Per-hand state lives in shared forms (dealt cards and vira, played cards, call statuses, round
 * winners, pontuacao), and limparVariaveisInicioRodada resets them before each deal. The many
 * is…/mostrar… queries turn absolute seats into positions relative to this seat: VOCE, DIREITA
 * (next seat), PARCEIRO (two seats on) and ESQUERDA (previous seat).
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.CartaJogadaForm;
import br.com.calrerix.jogos.cartas.form.CartasRodadaTrucoForm;
import br.com.calrerix.jogos.cartas.form.GanhadorRodadaTrucoForm;
import br.com.calrerix.jogos.cartas.form.LimparCartaForm;
import br.com.calrerix.jogos.cartas.form.PontuacaoTrucoForm;
import br.com.calrerix.jogos.cartas.form.PosicaoIniciaTrucoForm;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.truco.CartaJogadaRodadaTruco;
import br.com.calrerix.jogos.cartas.truco.CartaTruco;
import br.com.calrerix.jogos.cartas.truco.ChamadaTruco;
import br.com.calrerix.jogos.cartas.truco.DecisaoChamadaAutomaticoTruco;
import br.com.calrerix.jogos.cartas.truco.DecisaoMaoOnzeAutomaticoTruco;
import br.com.calrerix.jogos.cartas.truco.JogarCartaAutomaticoTruco;
import br.com.calrerix.jogos.cartas.truco.SinalJogadorAutomaticoTruco;
import br.com.calrerix.jogos.cartas.truco.SorteioCartasTruco;
import br.com.calrerix.jogos.cartas.truco.StatusChamadaTruco;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
import br.com.calrerix.jogos.cartas.type.AndamentoRodadaTrucoType;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.CartaJogadaTrucoType;
import br.com.calrerix.jogos.cartas.type.DuplaVencedorTrucoType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.PosicaoCartaMesaType;
import br.com.calrerix.jogos.cartas.type.SinalTrucoType;
import br.com.calrerix.jogos.cartas.util.Horario;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each instance answers from the point of view of its own cadeiraMesaType. That seat decides which
 * relative positions the queries read and whether this instance drives the flow. The helper
 * objects built with this (chamadaTruco, statusChamadaTruco and the automatic-decision classes)
 * are reachable through the getters below, and a form swapped in through a setter is what later
 * calls in this class read.
 */
public class TrucoFachada extends JogoFachada {

	/**
	 * Campo ganhadorRodada. 
	 */
	private GanhadorRodadaTrucoForm ganhadorRodada = new GanhadorRodadaTrucoForm();
	
	/**
	 * Campo pontuacao. 
	 */
	private PontuacaoTrucoForm pontuacao = new PontuacaoTrucoForm();
	
	/**
	 * Campo automaticoJogador1. 
	 */
	private boolean automaticoJogador1;
	
	/**
	 * Campo automaticoJogador2. 
	 */
	private boolean automaticoJogador2;
	
	/**
	 * Campo automaticoJogador3. 
	 */
	private boolean automaticoJogador3;
	
	/**
	 * Campo automaticoJogador4. 
	 */
	private boolean automaticoJogador4;
	
	/**
	 * Campo jogador1RespondeuMaoOnze. 
	 */
	private boolean jogador1RespondeuMaoOnze;
	
	/**
	 * Campo jogador2RespondeuMaoOnze. 
	 */
	private boolean jogador2RespondeuMaoOnze;
	
	/**
	 * Campo jogador3RespondeuMaoOnze. 
	 */
	private boolean jogador3RespondeuMaoOnze;
	
	/**
	 * Campo jogador4RespondeuMaoOnze. 
	 */
	private boolean jogador4RespondeuMaoOnze;
	
	/**
	 * Campo jogador1JogarMaoOnze. 
	 */
	private boolean jogador1JogarMaoOnze;
	
	/**
	 * Campo jogador2JogarMaoOnze. 
	 */
	private boolean jogador2JogarMaoOnze;
	
	/**
	 * Campo jogador3JogarMaoOnze. 
	 */
	private boolean jogador3JogarMaoOnze;
	
	/**
	 * Campo jogador4JogarMaoOnze. 
	 */
	private boolean jogador4JogarMaoOnze;
	
	/**
	 * Campo gravadoVencedor. 
	 */
	private boolean gravadoVencedor;
	
	/**
	 * Campo respondeuChamada. 
	 */
	private boolean respondeuChamada;
	
	/**
	 * Campo cartasRodadaTruco. 
	 */
	private CartasRodadaTrucoForm cartasRodadaTruco;
	
	/**
	 * Campo cartaJogadaRodadaTruco. 
	 */
	private CartaJogadaRodadaTruco cartaJogadaRodadaTruco;
	
	/**
	 * Campo chamadaTruco. 
	 */
	private ChamadaTruco chamadaTruco = new ChamadaTruco(this);
	
	/**
	 * Campo statusChamadaTruco. 
	 */
	private StatusChamadaTruco statusChamadaTruco = new StatusChamadaTruco(this);
	
	/**
	 * Campo sinalJogadorAutomaticoTruco. 
	 */
	private SinalJogadorAutomaticoTruco sinalJogadorAutomaticoTruco = new SinalJogadorAutomaticoTruco(this);
	
	/**
	 * Campo jogarCartaAutomaticoTruco. 
	 */
	private JogarCartaAutomaticoTruco jogarCartaAutomaticoTruco = new JogarCartaAutomaticoTruco(this);
	
	/**
	 * Campo cartaJogada. 
	 */
	private CartaJogadaForm cartaJogada;
	
	/**
	 * Campo decisaoChamadaAutomaticoTruco. 
	 */
	private DecisaoChamadaAutomaticoTruco decisaoChamadaAutomaticoTruco = new DecisaoChamadaAutomaticoTruco(this);
	
	/**
	 * Campo decisaoMaoOnzeAutomaticoTruco. 
	 */
	private DecisaoMaoOnzeAutomaticoTruco decisaoMaoOnzeAutomaticoTruco = new DecisaoMaoOnzeAutomaticoTruco(this);

	/**
	 * Construtor da classe.
	 * @param mesaId
	 * @param cadeiraMesaType
	 */
	public TrucoFachada(int mesaId, CadeiraMesaType cadeiraMesaType) {
		super(mesaId, cadeiraMesaType);
		// Java runs the field initialisers right after super returns, so the helpers created in
		// field declarations already exist when cartaJogadaRodadaTruco and cartasRodadaTruco are
		// built here.
		cartaJogadaRodadaTruco = new CartaJogadaRodadaTruco(this);
		cartasRodadaTruco = new CartasRodadaTrucoForm();
	}
	
	/**
	 * Método que retorna decisaoMaoOnzeAutomaticoTruco. 
	 * @return decisaoMaoOnzeAutomaticoTruco 
	 */
	public DecisaoMaoOnzeAutomaticoTruco getDecisaoMaoOnzeAutomaticoTruco() {
		return decisaoMaoOnzeAutomaticoTruco;
	}

	/**
	 * Método que atualiza decisaoMaoOnzeAutomaticoTruco.
	 * @param decisaoMaoOnzeAutomaticoTruco 
	 */
	public void setDecisaoMaoOnzeAutomaticoTruco(DecisaoMaoOnzeAutomaticoTruco decisaoMaoOnzeAutomaticoTruco) {
		this.decisaoMaoOnzeAutomaticoTruco = decisaoMaoOnzeAutomaticoTruco;
	}

	/**
	 * Método que retorna decisaoChamadaAutomaticoTruco. 
	 * @return decisaoChamadaAutomaticoTruco 
	 */
	public DecisaoChamadaAutomaticoTruco getDecisaoChamadaAutomaticoTruco() {
		return decisaoChamadaAutomaticoTruco;
	}

	/**
	 * Método que atualiza decisaoChamadaAutomaticoTruco.
	 * @param decisaoChamadaAutomaticoTruco 
	 */
	public void setDecisaoChamadaAutomaticoTruco(DecisaoChamadaAutomaticoTruco decisaoChamadaAutomaticoTruco) {
		this.decisaoChamadaAutomaticoTruco = decisaoChamadaAutomaticoTruco;
	}

	/**
	 * Método que retorna cartaJogada. 
	 * @return cartaJogada 
	 */
	public CartaJogadaForm getCartaJogada() {
		return cartaJogada;
	}

	/**
	 * Método que atualiza cartaJogada.
	 * @param cartaJogada 
	 */
	public void setCartaJogada(CartaJogadaForm cartaJogada) {
		this.cartaJogada = cartaJogada;
	}

	/**
	 * Método que retorna jogarCartaAutomaticoTruco. 
	 * @return jogarCartaAutomaticoTruco 
	 */
	public JogarCartaAutomaticoTruco getJogarCartaAutomaticoTruco() {
		return jogarCartaAutomaticoTruco;
	}

	/**
	 * Método que atualiza jogarCartaAutomaticoTruco.
	 * @param jogarCartaAutomaticoTruco 
	 */
	public void setJogarCartaAutomaticoTruco(JogarCartaAutomaticoTruco jogarCartaAutomaticoTruco) {
		this.jogarCartaAutomaticoTruco = jogarCartaAutomaticoTruco;
	}

	/**
	 * Método que retorna sinalJogadorAutomaticoTruco. 
	 * @return sinalJogadorAutomaticoTruco 
	 */
	public SinalJogadorAutomaticoTruco getSinalJogadorAutomaticoTruco() {
		return sinalJogadorAutomaticoTruco;
	}

	/**
	 * Método que atualiza sinalJogadorAutomaticoTruco.
	 * @param sinalJogadorAutomaticoTruco 
	 */
	public void setSinalJogadorAutomaticoTruco(SinalJogadorAutomaticoTruco sinalJogadorAutomaticoTruco) {
		this.sinalJogadorAutomaticoTruco = sinalJogadorAutomaticoTruco;
	}

	/**
	 * Método que retorna chamadaTruco. 
	 * @return chamadaTruco 
	 */
	public ChamadaTruco getChamadaTruco() {
		// reavaliarAcao records every accepted raise (SEIS, NOVE, DOZE) through this helper with
		// gravarChamadaJogador.
		return chamadaTruco;
	}

	/**
	 * Método que atualiza chamadaTruco.
	 * @param chamadaTruco 
	 */
	public void setChamadaTruco(ChamadaTruco chamadaTruco) {
		this.chamadaTruco = chamadaTruco;
	}

	/**
	 * Método que retorna statusChamadaTruco. 
	 * @return statusChamadaTruco 
	 */
	public StatusChamadaTruco getStatusChamadaTruco() {
		// This holds the sixteen call strings, four levels by four seats, that reavaliarAcao and
		// every …Trucando, …Pedindo and …Pediu query read. Blank means unanswered.
		return statusChamadaTruco;
	}

	/**
	 * Método que atualiza statusChamadaTruco.
	 * @param statusChamadaTruco 
	 */
	public void setStatusChamadaTruco(StatusChamadaTruco statusChamadaTruco) {
		this.statusChamadaTruco = statusChamadaTruco;
	}

	/**
	 * Método que retorna cartaJogadaRodadaTruco. 
	 * @return cartaJogadaRodadaTruco 
	 */
	public CartaJogadaRodadaTruco getCartaJogadaRodadaTruco() {
		// This holds the played cards per round. Round scoring reads it by absolute seat
		// (CadeiraMesaType), and maiorCartaRodada and listagemCartas read it by relative position
		// (JogadorMesaType).
		return cartaJogadaRodadaTruco;
	}

	/**
	 * Método que atualiza cartaJogadaRodadaTruco.
	 * @param cartaJogadaRodadaTruco 
	 */
	public void setCartaJogadaRodadaTruco(CartaJogadaRodadaTruco cartaJogadaRodadaTruco) {
		this.cartaJogadaRodadaTruco = cartaJogadaRodadaTruco;
	}

	/**
	 * Método que retorna cartasRodadaTruco. 
	 * @return cartasRodadaTruco 
	 */
	public CartasRodadaTrucoForm getCartasRodadaTruco() {
		return cartasRodadaTruco;
	}

	/**
	 * Método que atualiza cartasRodadaTruco.
	 * @param cartasRodadaTruco 
	 */
	public void setCartasRodadaTruco(CartasRodadaTrucoForm cartasRodadaTruco) {
		// The dealt hands and the vira in this form are read by carregarCarta, the Zap/Escorpeta
		// hand checks and the vira arithmetic in round scoring. processarEstadoSortearCartas
		// replaces it on the command seat.
		this.cartasRodadaTruco = cartasRodadaTruco;
	}


	/**
	 * Método que retorna respondeuChamada. 
	 * @return respondeuChamada 
	 */
	public boolean isRespondeuChamada() {
		// Once this is true, mostrarTelaChamada returns false whatever the call state. Within this
		// class only the setter changes it.
		return respondeuChamada;
	}

	/**
	 * Método que atualiza respondeuChamada.
	 * @param respondeuChamada 
	 */
	public void setRespondeuChamada(boolean respondeuChamada) {
		this.respondeuChamada = respondeuChamada;
	}

	/**
	 * Método que retorna pontuacao. 
	 * @return pontuacao 
	 */
	public PontuacaoTrucoForm getPontuacao() {
		return pontuacao;
	}

	/**
	 * Método que atualiza pontuacao.
	 * @param pontuacao 
	 */
	public void setPontuacao(PontuacaoTrucoForm pontuacao) {
		// pontuacao holds both team placares and the stake of the current hand (getPontos).
		// gravarVencedor adds the stake to the winner, reavaliarAcao and decisaoMaoOnze change the
		// stake, and limparVariaveisInicioPartida replaces the whole object.
		this.pontuacao = pontuacao;
	}

	/**
	 * Método que retorna ganhadorRodada. 
	 * @return ganhadorRodada 
	 */
	public GanhadorRodadaTrucoForm getGanhadorRodada() {
		return ganhadorRodada;
	}

	/**
	 * Método que atualiza ganhadorRodada.
	 * @param ganhadorRodada 
	 */
	public void setGanhadorRodada(GanhadorRodadaTrucoForm ganhadorRodada) {
		this.ganhadorRodada = ganhadorRodada;
	}

	/**
	 * Método que retorna automaticoJogador1. 
	 * @return automaticoJogador1 
	 */
	public boolean isAutomaticoJogador1() {
		return automaticoJogador1;
	}

	/**
	 * Método que atualiza automaticoJogador1.
	 * @param automaticoJogador1 
	 */
	public void setAutomaticoJogador1(boolean automaticoJogador1) {
		this.automaticoJogador1 = automaticoJogador1;
	}

	/**
	 * Método que retorna automaticoJogador2. 
	 * @return automaticoJogador2 
	 */
	public boolean isAutomaticoJogador2() {
		return automaticoJogador2;
	}

	/**
	 * Método que atualiza automaticoJogador2.
	 * @param automaticoJogador2 
	 */
	public void setAutomaticoJogador2(boolean automaticoJogador2) {
		this.automaticoJogador2 = automaticoJogador2;
	}

	/**
	 * Método que retorna automaticoJogador3. 
	 * @return automaticoJogador3 
	 */
	public boolean isAutomaticoJogador3() {
		return automaticoJogador3;
	}

	/**
	 * Método que atualiza automaticoJogador3.
	 * @param automaticoJogador3 
	 */
	public void setAutomaticoJogador3(boolean automaticoJogador3) {
		this.automaticoJogador3 = automaticoJogador3;
	}

	/**
	 * Método que retorna automaticoJogador4. 
	 * @return automaticoJogador4 
	 */
	public boolean isAutomaticoJogador4() {
		return automaticoJogador4;
	}

	/**
	 * Método que atualiza automaticoJogador4.
	 * @param automaticoJogador4 
	 */
	public void setAutomaticoJogador4(boolean automaticoJogador4) {
		this.automaticoJogador4 = automaticoJogador4;
	}

	/**
	 * Método que retorna gravadoVencedor. 
	 * @return gravadoVencedor 
	 */
	public boolean isGravadoVencedor() {
		return gravadoVencedor;
	}

	/**
	 * Método que atualiza gravadoVencedor.
	 * @param gravadoVencedor 
	 */
	public void setGravadoVencedor(boolean gravadoVencedor) {
		// This flag guards gravarVencedor so each hand is scored once. limparVariaveisInicioRodada
		// clears it for the next deal.
		this.gravadoVencedor = gravadoVencedor;
	}

	/**
	 * Método que retorna jogador1JogarMaoOnze. 
	 * @return jogador1JogarMaoOnze 
	 */
	public boolean isJogador1JogarMaoOnze() {
		return jogador1JogarMaoOnze;
	}

	/**
	 * Método que atualiza jogador1JogarMaoOnze.
	 * @param jogador1JogarMaoOnze 
	 */
	public void setJogador1JogarMaoOnze(boolean jogador1JogarMaoOnze) {
		// decisaoMaoOnze reads the JogarMaoOnze flags: the team at 11 plays the hand if either
		// partner's flag is true, and otherwise gives the hand away.
		this.jogador1JogarMaoOnze = jogador1JogarMaoOnze;
	}

	/**
	 * Método que retorna jogador1RespondeuMaoOnze. 
	 * @return jogador1RespondeuMaoOnze 
	 */
	public boolean isJogador1RespondeuMaoOnze() {
		return jogador1RespondeuMaoOnze;
	}

	/**
	 * Método que atualiza jogador1RespondeuMaoOnze.
	 * @param jogador1RespondeuMaoOnze 
	 */
	public void setJogador1RespondeuMaoOnze(boolean jogador1RespondeuMaoOnze) {
		// respondeuMaoOnze sets the RespondeuMaoOnze flags. mostrarTelaMaoOnze hides the prompt
		// once a seat's flag is true, respostaParceiroMaoOnze reports the partner's flag, and
		// isTodosResponderamMaoOnze needs all four.
		this.jogador1RespondeuMaoOnze = jogador1RespondeuMaoOnze;
	}

	/**
	 * Método que retorna jogador2JogarMaoOnze. 
	 * @return jogador2JogarMaoOnze 
	 */
	public boolean isJogador2JogarMaoOnze() {
		return jogador2JogarMaoOnze;
	}

	/**
	 * Método que atualiza jogador2JogarMaoOnze.
	 * @param jogador2JogarMaoOnze 
	 */
	public void setJogador2JogarMaoOnze(boolean jogador2JogarMaoOnze) {
		this.jogador2JogarMaoOnze = jogador2JogarMaoOnze;
	}

	/**
	 * Método que retorna jogador2RespondeuMaoOnze. 
	 * @return jogador2RespondeuMaoOnze 
	 */
	public boolean isJogador2RespondeuMaoOnze() {
		return jogador2RespondeuMaoOnze;
	}

	/**
	 * Método que atualiza jogador2RespondeuMaoOnze.
	 * @param jogador2RespondeuMaoOnze 
	 */
	public void setJogador2RespondeuMaoOnze(boolean jogador2RespondeuMaoOnze) {
		this.jogador2RespondeuMaoOnze = jogador2RespondeuMaoOnze;
	}

	/**
	 * Método que retorna jogador3JogarMaoOnze. 
	 * @return jogador3JogarMaoOnze 
	 */
	public boolean isJogador3JogarMaoOnze() {
		return jogador3JogarMaoOnze;
	}

	/**
	 * Método que atualiza jogador3JogarMaoOnze.
	 * @param jogador3JogarMaoOnze 
	 */
	public void setJogador3JogarMaoOnze(boolean jogador3JogarMaoOnze) {
		this.jogador3JogarMaoOnze = jogador3JogarMaoOnze;
	}

	/**
	 * Método que retorna jogador3RespondeuMaoOnze. 
	 * @return jogador3RespondeuMaoOnze 
	 */
	public boolean isJogador3RespondeuMaoOnze() {
		return jogador3RespondeuMaoOnze;
	}

	/**
	 * Método que atualiza jogador3RespondeuMaoOnze.
	 * @param jogador3RespondeuMaoOnze 
	 */
	public void setJogador3RespondeuMaoOnze(boolean jogador3RespondeuMaoOnze) {
		this.jogador3RespondeuMaoOnze = jogador3RespondeuMaoOnze;
	}

	/**
	 * Método que retorna jogador4JogarMaoOnze. 
	 * @return jogador4JogarMaoOnze 
	 */
	public boolean isJogador4JogarMaoOnze() {
		return jogador4JogarMaoOnze;
	}

	/**
	 * Método que atualiza jogador4JogarMaoOnze.
	 * @param jogador4JogarMaoOnze 
	 */
	public void setJogador4JogarMaoOnze(boolean jogador4JogarMaoOnze) {
		this.jogador4JogarMaoOnze = jogador4JogarMaoOnze;
	}

	/**
	 * Método que retorna jogador4RespondeuMaoOnze. 
	 * @return jogador4RespondeuMaoOnze 
	 */
	public boolean isJogador4RespondeuMaoOnze() {
		return jogador4RespondeuMaoOnze;
	}

	/**
	 * Método que atualiza jogador4RespondeuMaoOnze.
	 * @param jogador4RespondeuMaoOnze 
	 */
	public void setJogador4RespondeuMaoOnze(boolean jogador4RespondeuMaoOnze) {
		this.jogador4RespondeuMaoOnze = jogador4RespondeuMaoOnze;
	}

	/**
	 * Scores one round from the four cards stored for it and records the winning seat, or a tie,
	 * through ganhadorRodada. Each card id becomes a comparable value: ids in blocks of four share
	 * a base value from 0 to 9, the top cards score 41 to 44, and negative ids drop to the bottom.
	 * Every seat's card is read without a zero check, so callers such as verificarGanhadorRodada
	 * wait until all four seats have played.
	 */
	public void calcularGanhadorRodada(AndamentoRodadaTrucoType rodada) {
		int cartaJogador1 = cartaJogadaRodadaTruco.getCartaRodada(rodada, CadeiraMesaType.CADEIRA1).getId();
		int cartaJogador2 = cartaJogadaRodadaTruco.getCartaRodada(rodada, CadeiraMesaType.CADEIRA2).getId();
		int cartaJogador3 = cartaJogadaRodadaTruco.getCartaRodada(rodada, CadeiraMesaType.CADEIRA3).getId();
		int cartaJogador4 = cartaJogadaRodadaTruco.getCartaRodada(rodada, CadeiraMesaType.CADEIRA4).getId();
		// This is the start value of the round being scored, used only to break a tie between
		// partners. Any round other than PRIMEIRA and SEGUNDA reads the round-3 value.
		int posicaoIniciouRodada = 0;
		
		if (rodada == AndamentoRodadaTrucoType.PRIMEIRA) {
			posicaoIniciouRodada = posicaoInicia.getRodada1PosicaoInicia();
		} else if (rodada == AndamentoRodadaTrucoType.SEGUNDA) {
			posicaoIniciouRodada = posicaoInicia.getRodada2PosicaoInicia();
		} else {
			posicaoIniciouRodada = posicaoInicia.getRodada3PosicaoInicia();
		}
		
		// The raw ids are kept because the top-card scoring below needs each id's position within
		// its block (id % 4), or the exact id, after the working values have been reduced to block
		// numbers.
		int cartaJogador1Antes = cartaJogador1;
		int cartaJogador2Antes = cartaJogador2;
		int cartaJogador3Antes = cartaJogador3;
		int cartaJogador4Antes = cartaJogador4;
		
		// A negative id is pushed to -100 so it cannot win. The block step below turns -100 into
		// (-100 / 4) - 1 = -26, which is under every real block value (0 to 9 for ids 1 to 40).
		if (cartaJogador1 < 0) {
			cartaJogador1 = -100;
		}
		
		if (cartaJogador2 < 0) {
			cartaJogador2 = -100;
		}
		
		if (cartaJogador3 < 0) {
			cartaJogador3 = -100;
		}
		
		if (cartaJogador4 < 0) {
			cartaJogador4 = -100;
		}
		
		// The vira goes through the same block arithmetic, so its block can be compared with each
		// player's block.
		int cartaVira = cartasRodadaTruco.getViraCartaID();
		
		// Integer division with the multiple-of-four correction puts ids 1-4 in block 0, 5-8 in
		// block 1, and so on. For example, id 8 gives 8/4 - 1 = 1, and id 9 gives 9/4 = 2.
		if (cartaVira % 4 == 0) {
			cartaVira = (cartaVira / 4) - 1;
		} else {
			cartaVira = cartaVira / 4;
		}
		
		// Block 9 is the last block for ids up to 40, so it becomes -1. The test card block - 1 ==
		// vira block then matches block 0, so the block after the vira wraps back to the start.
		if (cartaVira == 9) {
			cartaVira = -1;
		}
		
		// Each seat gets the same block arithmetic. An id of 0 would land in block -1 here rather
		// than at -26, which is one reason unplayed seats must not reach this method.
		if (cartaJogador1 % 4 == 0) {
			cartaJogador1 = (cartaJogador1 / 4) - 1;
		} else {
			cartaJogador1 = cartaJogador1 / 4;
		}
		
		if (cartaJogador2 % 4 == 0) {
			cartaJogador2 = (cartaJogador2 / 4) - 1;
		} else {
			cartaJogador2= cartaJogador2 / 4;
		}
		
		if (cartaJogador3 % 4 == 0) {
			cartaJogador3 = (cartaJogador3 / 4) - 1;
		} else {
			cartaJogador3 = cartaJogador3 / 4;
		}
		
		if (cartaJogador4 % 4 == 0) {
			cartaJogador4 = (cartaJogador4 / 4) - 1;
		} else {
			cartaJogador4 = cartaJogador4 / 4;
		}
		
		// With JogoType.TRUCO the top cards depend on the vira: any card in the block just above
		// the vira's block scores 40 plus its position in that block. Any other game type gives
		// fixed scores to four specific card types, matched against the raw id.
		if (JogoFachada.getJogoType() == JogoType.TRUCO) {
			// Example: vira id 13 is block 3. A played id 17 is block 4, so 4 - 1 == 3 and it
			// scores 40 + 17 % 4 = 41. Id 20, also in block 4, gives 40 + 0 and is then raised to
			// 44.
			if ((cartaJogador1 - 1) == cartaVira) {
				cartaJogador1 = 40 + (cartaJogador1Antes % 4);
				
				// The last id of a block (id % 4 == 0) would score 40, below its three block
				// mates, so it is lifted to 44 and becomes the highest value of all.
				if (cartaJogador1 == 40) {
					cartaJogador1 = 44;
				}
			}
			
			if ((cartaJogador2 - 1) == cartaVira) {
				cartaJogador2 = 40 + (cartaJogador2Antes % 4);
				
				if (cartaJogador2 == 40) {
					cartaJogador2 = 44;
				}
			}
			
			if ((cartaJogador3 - 1) == cartaVira) {
				cartaJogador3 = 40 + (cartaJogador3Antes % 4);
				
				if (cartaJogador3 == 40) {
					cartaJogador3 = 44;
				}
			}
			
			if ((cartaJogador4 - 1) == cartaVira) {
				cartaJogador4 = 40 + (cartaJogador4Antes % 4);
				
				if (cartaJogador4 == 40) {
					cartaJogador4 = 44;
				}
			}
		} else {
			// The four fixed types get 44, 43, 42 and 41 in that order. Every other card keeps its
			// block value (0 to 9), or -26 when its id was negative.
			if (cartaJogador1Antes == CartaJogadaTrucoType.JOGOU_QUATRO_PAUS.getId()) {
				cartaJogador1 = 44;
			}
			
			if (cartaJogador2Antes == CartaJogadaTrucoType.JOGOU_QUATRO_PAUS.getId()) {
				cartaJogador2 = 44;
			}
			
			if (cartaJogador3Antes == CartaJogadaTrucoType.JOGOU_QUATRO_PAUS.getId()) {
				cartaJogador3 = 44;
			}
			
			if (cartaJogador4Antes == CartaJogadaTrucoType.JOGOU_QUATRO_PAUS.getId()) {
				cartaJogador4 = 44;
			}
			
			if (cartaJogador1Antes == CartaJogadaTrucoType.JOGOU_SETE_COPAS.getId()) {
				cartaJogador1 = 43;
			}
			
			if (cartaJogador2Antes == CartaJogadaTrucoType.JOGOU_SETE_COPAS.getId()) {
				cartaJogador2 = 43;
			}
			
			if (cartaJogador3Antes == CartaJogadaTrucoType.JOGOU_SETE_COPAS.getId()) {
				cartaJogador3 = 43;
			}
			
			if (cartaJogador4Antes == CartaJogadaTrucoType.JOGOU_SETE_COPAS.getId()) {
				cartaJogador4 = 43;
			}
			
			if (cartaJogador1Antes == CartaJogadaTrucoType.JOGOU_AZ_ESPADAS.getId()) {
				cartaJogador1 = 42;
			}
			
			if (cartaJogador2Antes == CartaJogadaTrucoType.JOGOU_AZ_ESPADAS.getId()) {
				cartaJogador2 = 42;
			}
			
			if (cartaJogador3Antes == CartaJogadaTrucoType.JOGOU_AZ_ESPADAS.getId()) {
				cartaJogador3 = 42;
			}
			
			if (cartaJogador4Antes == CartaJogadaTrucoType.JOGOU_AZ_ESPADAS.getId()) {
				cartaJogador4 = 42;
			}
			
			if (cartaJogador1Antes == CartaJogadaTrucoType.JOGOU_SETE_OUROS.getId()) {
				cartaJogador1 = 41;
			}
			
			if (cartaJogador2Antes == CartaJogadaTrucoType.JOGOU_SETE_OUROS.getId()) {
				cartaJogador2 = 41;
			}
			
			if (cartaJogador3Antes == CartaJogadaTrucoType.JOGOU_SETE_OUROS.getId()) {
				cartaJogador3 = 41;
			}
			
			if (cartaJogador4Antes == CartaJogadaTrucoType.JOGOU_SETE_OUROS.getId()) {
				cartaJogador4 = 41;
			}
		}
		
		// A seat wins outright only when its value is strictly greater than each of the other
		// three.
		if ((cartaJogador1 > cartaJogador2) && (cartaJogador1 > cartaJogador3) && (cartaJogador1 > cartaJogador4)) {
			this.ganhadorRodada(CadeiraMesaType.CADEIRA1, rodada);
		} else if ((cartaJogador2 > cartaJogador1) && (cartaJogador2 > cartaJogador3) && (cartaJogador2 > cartaJogador4)) {
			this.ganhadorRodada(CadeiraMesaType.CADEIRA2, rodada);
		} else if ((cartaJogador3 > cartaJogador1) && (cartaJogador3 > cartaJogador2) && (cartaJogador3 > cartaJogador4)) {
			this.ganhadorRodada(CadeiraMesaType.CADEIRA3, rodada);
		} else if ((cartaJogador4 > cartaJogador1) && (cartaJogador4 > cartaJogador2) && (cartaJogador4 > cartaJogador3)) {
			this.ganhadorRodada(CadeiraMesaType.CADEIRA4, rodada);
		} else if ((cartaJogador1 == cartaJogador3) && (cartaJogador1 > cartaJogador2) && (cartaJogador1 > cartaJogador4)) {
			// Partners in seats 1 and 3 are tied at the top, so their team wins either way. The
			// credited seat, which also starts the next round, is seat 1 when the round's start
			// value is 1 or 4, and seat 3 otherwise.
			if((posicaoIniciouRodada == 1) || (posicaoIniciouRodada == 4)) {
				this.ganhadorRodada(CadeiraMesaType.CADEIRA1, rodada);
			} else {
				this.ganhadorRodada(CadeiraMesaType.CADEIRA3, rodada);
			}
		} else if ((cartaJogador2 == cartaJogador4) && (cartaJogador2 > cartaJogador1) && (cartaJogador2 > cartaJogador3)) {
			// The same rule applies to seats 2 and 4: a start value of 1 or 2 credits seat 2, and
			// anything else credits seat 4.
			if((posicaoIniciouRodada == 1) || (posicaoIniciouRodada == 2)) {
				this.ganhadorRodada(CadeiraMesaType.CADEIRA2, rodada);
			} else {
				this.ganhadorRodada(CadeiraMesaType.CADEIRA4, rodada);
			}
		} else if (((cartaJogador1 == cartaJogador2) && (cartaJogador1 >= cartaJogador3) && (cartaJogador1 >= cartaJogador4)) ||
				   ((cartaJogador1 == cartaJogador4) && (cartaJogador1 >= cartaJogador2) && (cartaJogador1 >= cartaJogador3)) ||
				   ((cartaJogador2 == cartaJogador3) && (cartaJogador2 >= cartaJogador1) && (cartaJogador2 >= cartaJogador4)) ||
				   ((cartaJogador3 == cartaJogador4) && (cartaJogador3 >= cartaJogador1) && (cartaJogador3 >= cartaJogador2))) {
			// Any other top tie includes two neighbouring seats from opposite teams, so the round
			// is a tie (NENHUM). Checked case by case, every combination of the four values
			// reaches exactly one of the ganhadorRodada calls in this chain.
			this.ganhadorRodada(CadeiraMesaType.NENHUM, rodada);
		}
	}
	
	/**
	 * Stores the winning seat's player id for the round, fixes which seat starts the next round,
	 * and sends both forms plus the matching MOSTRAR_GANHADOR andamento. A tie leaves
	 * jogadorGanhadorID at -1, which vencedor reads as EMPATE.
	 */
	private void ganhadorRodada(CadeiraMesaType cadeiraMesaType, AndamentoRodadaTrucoType rodada) {
		long jogadorGanhadorID = -1;
		// Player ids come from a new Sala4MesaFachada built for this table on every call.
		Sala4MesaFachada mesa = new Sala4MesaFachada(this.mesaId);
		CadeiraMesaType posicaoGanhador = CadeiraMesaType.NENHUM;
		
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA1){
			jogadorGanhadorID = mesa.getJogador1ID();
			posicaoGanhador = CadeiraMesaType.CADEIRA1;
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2){
			jogadorGanhadorID = mesa.getJogador2ID();
			posicaoGanhador = CadeiraMesaType.CADEIRA2;
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3){
			jogadorGanhadorID = mesa.getJogador3ID();
			posicaoGanhador = CadeiraMesaType.CADEIRA3;
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA4){
			jogadorGanhadorID = mesa.getJogador4ID();
			posicaoGanhador = CadeiraMesaType.CADEIRA4;
		}
		
		if (rodada == AndamentoRodadaTrucoType.PRIMEIRA) {
			ganhadorRodada.setRodada1GanhadorJogadorID(jogadorGanhadorID);
			
			// After a tie, the next round starts from the same seat that started this one. After a
			// win, it starts from the winner, stored as the CadeiraMesaType ordinal that
			// iniciarRodada2 and iniciarRodada3 compare against.
			if (posicaoGanhador == CadeiraMesaType.NENHUM) {
				posicaoInicia.setRodada2PosicaoInicia(posicaoInicia.getRodada1PosicaoInicia());
			} else {
				posicaoInicia.setRodada2PosicaoInicia(posicaoGanhador.ordinal());
			}
		} else if (rodada == AndamentoRodadaTrucoType.SEGUNDA) {
			ganhadorRodada.setRodada2GanhadorJogadorID(jogadorGanhadorID);
			
			if (posicaoGanhador == CadeiraMesaType.NENHUM) {
				posicaoInicia.setRodada3PosicaoInicia(posicaoInicia.getRodada2PosicaoInicia());
			} else {
				posicaoInicia.setRodada3PosicaoInicia(posicaoGanhador.ordinal());
			}
		} else {
			// The third round stores only its winner and sets no start position, since
			// iniciarRodada3 is the last round starter.
			ganhadorRodada.setRodada3GanhadorJogadorID(jogadorGanhadorID);
		}
		
		// The winner and start-position forms go out before the MOSTRAR_GANHADOR_RODADA andamento,
		// so receivers hold the result before the step that displays it.
		ProcessamentoEnvio.getInstancia().enviar(this.getGanhadorRodada());
		
		ProcessamentoEnvio.getInstancia().enviar(posicaoInicia);
		
		if (rodada == AndamentoRodadaTrucoType.PRIMEIRA) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.MOSTRAR_GANHADOR_RODADA1));
		} else if (rodada == AndamentoRodadaTrucoType.SEGUNDA) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.MOSTRAR_GANHADOR_RODADA2));
		} else {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.MOSTRAR_GANHADOR_RODADA3));
		}
	}

	/**
	 * Clears the table cards and gives the round-2 turn to the seat stored in
	 * rodada2PosicaoInicia. Only the command seat acts, and only after every client has processed
	 * the current andamento; any other call returns with no effect.
	 */
	public void iniciarRodada2() {
		if (!isComando()) return;
		
		// verificar se todos os jogadores ja processaram o andamento atual
		if (!isTodosProcessaramAndamento()) {
			return; // saiu porque nao processaram ainda
		}
		
		ProcessamentoEnvio.getInstancia().enviar(new LimparCartaForm(true));
		
		// A start value that matches none of the first three seats' ordinals falls through to
		// JOGAR_RODADA2_JOGADOR4.
		if (posicaoInicia.getRodada2PosicaoInicia() == CadeiraMesaType.CADEIRA1.ordinal()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA2_JOGADOR1));
		} else if (posicaoInicia.getRodada2PosicaoInicia() == CadeiraMesaType.CADEIRA2.ordinal()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA2_JOGADOR2));
		} else if (posicaoInicia.getRodada2PosicaoInicia() == CadeiraMesaType.CADEIRA3.ordinal()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA2_JOGADOR3));
		} else {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA2_JOGADOR4));
		}
	}
	
	/**
	 * Decides whether a third round is needed and, if so, clears the cards and starts it from
	 * rodada3PosicaoInicia. The same command-seat and all-processed gates as iniciarRodada2 apply.
	 */
	public void iniciarRodada3() {
		if (!isComando()) return;
		
		// verificar se todos os jogadores ja processaram o andamento atual
		if (!isTodosProcessaramAndamento()) {
			return; // saiu porque nao processaram ainda
		}
		
		// verificar se joga a rodada 3 ou ja grava o vencedor
		if (((vencedor(AndamentoRodadaTrucoType.PRIMEIRA) == DuplaVencedorTrucoType.EMPATE) && (vencedor(AndamentoRodadaTrucoType.SEGUNDA) != DuplaVencedorTrucoType.EMPATE)) ||
		    ((vencedor(AndamentoRodadaTrucoType.PRIMEIRA) != DuplaVencedorTrucoType.EMPATE) && (vencedor(AndamentoRodadaTrucoType.SEGUNDA) == DuplaVencedorTrucoType.EMPATE)) ||
		    ((vencedor(AndamentoRodadaTrucoType.PRIMEIRA) != DuplaVencedorTrucoType.EMPATE) && (vencedor(AndamentoRodadaTrucoType.PRIMEIRA) == vencedor(AndamentoRodadaTrucoType.SEGUNDA)))) {
			// The hand is already decided when one of the first two rounds is a tie and the other
			// is not, or when both went to the same team, for example IMPAR then EMPATE, or PAR
			// then PAR. Two ties, or one round to each team, go on to round 3.
			gravarVencedor();
			// Returning here skips LimparCartaForm and the round-3 andamento. gravarVencedor sends
			// FINALIZAR_RODADA instead, unless this hand was already scored.
			return;
		}
		
		// The round-3 turn follows the same seat lookup as round 2, with any unmatched value going
		// to seat 4.
		ProcessamentoEnvio.getInstancia().enviar(new LimparCartaForm(true));
		
		if (posicaoInicia.getRodada3PosicaoInicia() == CadeiraMesaType.CADEIRA1.ordinal()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA3_JOGADOR1));
		} else if (posicaoInicia.getRodada3PosicaoInicia() == CadeiraMesaType.CADEIRA2.ordinal()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA3_JOGADOR2));
		} else if (posicaoInicia.getRodada3PosicaoInicia() == CadeiraMesaType.CADEIRA3.ordinal()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA3_JOGADOR3));
		} else {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA3_JOGADOR4));
		}
	}

	/**
	 * Maps a round's stored winner id to a team: ids of seats 1 or 3 give IMPAR, seats 2 or 4 give
	 * PAR, -1 gives EMPATE, and anything else gives NENHUM, such as the 0L that
	 * limparVariaveisInicioRodada leaves in an unplayed round. Seat ids are compared before -1,
	 * and each call builds a new Sala4MesaFachada.
	 */
	public DuplaVencedorTrucoType vencedor(AndamentoRodadaTrucoType rodada) {
		DuplaVencedorTrucoType vencedor;
		Sala4MesaFachada mesa = new Sala4MesaFachada(this.mesaId);
		
		if (rodada == AndamentoRodadaTrucoType.PRIMEIRA) {
			if ((ganhadorRodada.getRodada1GanhadorJogadorID() == mesa.getJogador1ID()) || (ganhadorRodada.getRodada1GanhadorJogadorID() == mesa.getJogador3ID())) {
				vencedor = DuplaVencedorTrucoType.IMPAR;
			} else if ((ganhadorRodada.getRodada1GanhadorJogadorID() == mesa.getJogador2ID()) || (ganhadorRodada.getRodada1GanhadorJogadorID() == mesa.getJogador4ID())) {
				vencedor = DuplaVencedorTrucoType.PAR;
			} else if (ganhadorRodada.getRodada1GanhadorJogadorID() == -1) {
				vencedor = DuplaVencedorTrucoType.EMPATE;
			} else {
				vencedor = DuplaVencedorTrucoType.NENHUM;
			}
		} else if (rodada == AndamentoRodadaTrucoType.SEGUNDA) {
			if ((ganhadorRodada.getRodada2GanhadorJogadorID() == mesa.getJogador1ID()) || (ganhadorRodada.getRodada2GanhadorJogadorID() == mesa.getJogador3ID())) {
				vencedor = DuplaVencedorTrucoType.IMPAR;
			} else if ((ganhadorRodada.getRodada2GanhadorJogadorID() == mesa.getJogador2ID()) || (ganhadorRodada.getRodada2GanhadorJogadorID() == mesa.getJogador4ID())) {
				vencedor = DuplaVencedorTrucoType.PAR;
			} else if (ganhadorRodada.getRodada2GanhadorJogadorID() == -1) {
				vencedor = DuplaVencedorTrucoType.EMPATE;
			} else {
				vencedor = DuplaVencedorTrucoType.NENHUM;
			}
		} else {
			if ((ganhadorRodada.getRodada3GanhadorJogadorID() == mesa.getJogador1ID()) || (ganhadorRodada.getRodada3GanhadorJogadorID() == mesa.getJogador3ID())) {
				vencedor = DuplaVencedorTrucoType.IMPAR;
			} else if ((ganhadorRodada.getRodada3GanhadorJogadorID() == mesa.getJogador2ID()) || (ganhadorRodada.getRodada3GanhadorJogadorID() == mesa.getJogador4ID())) {
				vencedor = DuplaVencedorTrucoType.PAR;
			} else if (ganhadorRodada.getRodada3GanhadorJogadorID() == -1) {
				vencedor = DuplaVencedorTrucoType.EMPATE;
			} else {
				vencedor = DuplaVencedorTrucoType.NENHUM;
			}
		}
		
		return vencedor;
	}
	
	/**
	 * Scores the finished hand: it counts the rounds each team won, sends the round winners and
	 * FINALIZAR_RODADA, and adds the stake to the winning team's placar. Callers include
	 * iniciarRodada3, reavaliarAcao after a refused call, and decisaoMaoOnze when the team at 11
	 * declines.
	 */
	public void gravarVencedor() {
		// The flag is set before the command check, so on any instance a second call returns here
		// until limparVariaveisInicioRodada clears it. Non-command instances only set the flag and
		// score nothing.
		if (gravadoVencedor) return;
		gravadoVencedor = true;
		
		if (!isComando()) return;
		
		// Ties and NENHUM rounds add to neither count. Each vencedor call below builds its own
		// Sala4MesaFachada.
		int rodadasDuplaImpar = 0;
		int rodadasDuplaPar = 0;
		
		if(vencedor(AndamentoRodadaTrucoType.PRIMEIRA) == DuplaVencedorTrucoType.IMPAR){
			rodadasDuplaImpar++;
		} else if (vencedor(AndamentoRodadaTrucoType.PRIMEIRA) == DuplaVencedorTrucoType.PAR){
			rodadasDuplaPar++;
		}
		
		if(vencedor(AndamentoRodadaTrucoType.SEGUNDA) == DuplaVencedorTrucoType.IMPAR){
			rodadasDuplaImpar++;
		} else if(vencedor(AndamentoRodadaTrucoType.SEGUNDA) == DuplaVencedorTrucoType.PAR) {
			rodadasDuplaPar++;
		}
		
		// An even count after two rounds (one each, or nothing counted) is settled by round 3. If
		// round 3 has no team winner either, round 1's winner decides. Example: IMPAR, PAR, EMPATE
		// gives 1-1, round 3 adds nothing, and round 1 makes it IMPAR 2-1.
		if(rodadasDuplaImpar == rodadasDuplaPar) {
			if(vencedor(AndamentoRodadaTrucoType.TERCEIRA) == DuplaVencedorTrucoType.IMPAR){
				rodadasDuplaImpar++;		
			} else if(vencedor(AndamentoRodadaTrucoType.TERCEIRA) == DuplaVencedorTrucoType.PAR) {
				rodadasDuplaPar++;
			} else if(vencedor(AndamentoRodadaTrucoType.PRIMEIRA) == DuplaVencedorTrucoType.IMPAR){
				rodadasDuplaImpar++;	
			} else if(vencedor(AndamentoRodadaTrucoType.PRIMEIRA) == DuplaVencedorTrucoType.PAR){
				rodadasDuplaPar++;
			}
		}
		
		// ganhadorRodada and FINALIZAR_RODADA are sent before the score, and pontuacao is sent
		// only when one team finishes ahead.
		ProcessamentoEnvio.getInstancia().enviar(ganhadorRodada);
		ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.FINALIZAR_RODADA));
		
		// Equal counts leave both placares untouched. For example, three tied rounds stay at 0-0
		// through every step above.
		if (rodadasDuplaImpar > rodadasDuplaPar) {
			pontuacao.setPlacarDuplaImpar(pontuacao.getPlacarDuplaImpar() + pontuacao.getPontos());
			ProcessamentoEnvio.getInstancia().enviar(pontuacao);
		} else if (rodadasDuplaImpar < rodadasDuplaPar) {
			pontuacao.setPlacarDuplaPar(pontuacao.getPlacarDuplaPar() + pontuacao.getPontos());
			ProcessamentoEnvio.getInstancia().enviar(pontuacao);
		}
	}
	
	/**
	 * Resets every per-hand value before a new deal: played cards, all sixteen call statuses,
	 * dealt hands and vira, the MaoOnze flags, the round winners and the stake. Zero ids and blank
	 * strings are the "nothing yet" markers that the rest of the class tests for.
	 */
	public void limparVariaveisInicioRodada() {
		// cartas jogadas nas rodadas
		cartaJogadaRodadaTruco.setRodada1Jogador1CartaID(0);
		// Zero means "not played". verificarGanhadorRodada waits while any seat's id is 0, and
		// isJogarAgora only lets a seat play while its own id is 0.
		cartaJogadaRodadaTruco.setRodada1Jogador2CartaID(0);
		cartaJogadaRodadaTruco.setRodada1Jogador3CartaID(0);
		cartaJogadaRodadaTruco.setRodada1Jogador4CartaID(0);
		cartaJogadaRodadaTruco.setRodada2Jogador1CartaID(0);
		cartaJogadaRodadaTruco.setRodada2Jogador2CartaID(0);
		cartaJogadaRodadaTruco.setRodada2Jogador3CartaID(0);
		cartaJogadaRodadaTruco.setRodada2Jogador4CartaID(0);
		cartaJogadaRodadaTruco.setRodada3Jogador1CartaID(0);
		cartaJogadaRodadaTruco.setRodada3Jogador2CartaID(0);
		cartaJogadaRodadaTruco.setRodada3Jogador3CartaID(0);
		cartaJogadaRodadaTruco.setRodada3Jogador4CartaID(0);
		
		// limpando o status chamada truco
		statusChamadaTruco.setStatus1Jogador1("");
		// Blank strings mark a call level as unanswered. reavaliarAcao and the …Trucando/…Pedindo
		// queries compare the trimmed values with an empty string.
		statusChamadaTruco.setStatus1Jogador2("");
		statusChamadaTruco.setStatus1Jogador3("");
		statusChamadaTruco.setStatus1Jogador4("");
		statusChamadaTruco.setStatus2Jogador1("");
		statusChamadaTruco.setStatus2Jogador2("");
		statusChamadaTruco.setStatus2Jogador3("");
		statusChamadaTruco.setStatus2Jogador4("");
		statusChamadaTruco.setStatus3Jogador1("");
		statusChamadaTruco.setStatus3Jogador2("");
		statusChamadaTruco.setStatus3Jogador3("");
		statusChamadaTruco.setStatus3Jogador4("");
		statusChamadaTruco.setStatus4Jogador1("");
		statusChamadaTruco.setStatus4Jogador2("");
		statusChamadaTruco.setStatus4Jogador3("");
		statusChamadaTruco.setStatus4Jogador4("");
		
		// cartas dos jogadores
		cartasRodadaTruco.setJogador1Carta1ID(0);
		// With the hands zeroed, listagemCartas returns an empty list, because each 0 card matches
		// a 0 round entry. The hand checks such as isZap therefore loop over nothing until a new
		// deal arrives.
		cartasRodadaTruco.setJogador1Carta2ID(0);
		cartasRodadaTruco.setJogador1Carta3ID(0);
		cartasRodadaTruco.setJogador2Carta1ID(0);
		cartasRodadaTruco.setJogador2Carta2ID(0);
		cartasRodadaTruco.setJogador2Carta3ID(0);
		cartasRodadaTruco.setJogador3Carta1ID(0);
		cartasRodadaTruco.setJogador3Carta2ID(0);
		cartasRodadaTruco.setJogador3Carta3ID(0);
		cartasRodadaTruco.setJogador4Carta1ID(0);
		cartasRodadaTruco.setJogador4Carta2ID(0);
		cartasRodadaTruco.setJogador4Carta3ID(0);
		cartasRodadaTruco.setViraCartaID(0);
		
		// Clearing this lets gravarVencedor score the coming hand.
		gravadoVencedor = false;
		// iniciarRodada records processing only while cartaDistribuindo is 0.
		cartaDistribuindo = 0;
		
		// The base stake is 2 for TRUCO_MINEIRO while both placares are still 0, and 1 otherwise.
		// reavaliarAcao applies the same rule when a truco is refused.
		if ((JogoFachada.getJogoType() == JogoType.TRUCO_MINEIRO) && (pontuacao.getPlacarDuplaPar() == 0) && (pontuacao.getPlacarDuplaImpar() == 0)) {
			pontuacao.setPontos(2);
		} else {
			pontuacao.setPontos(1);
		}
		
		// resposta mao 11
		jogador1RespondeuMaoOnze = false;
		jogador2RespondeuMaoOnze = false;
		jogador3RespondeuMaoOnze = false;
		jogador4RespondeuMaoOnze = false;
		jogador1JogarMaoOnze = false;
		jogador2JogarMaoOnze = false;
		jogador3JogarMaoOnze = false;
		jogador4JogarMaoOnze = false;
		// These are reset to 0L, not -1, so vencedor reports NENHUM for unplayed rounds rather
		// than EMPATE. gravarGanhadorRodadasQuandoCorre fills only rounds still at 0.
		ganhadorRodada.setRodada1GanhadorJogadorID(0L);
		ganhadorRodada.setRodada2GanhadorJogadorID(0L);
		ganhadorRodada.setRodada3GanhadorJogadorID(0L);
	}
	
	@Override
	public void limparVariaveisInicioPartida() {
		// super runs first, then new start-position and score objects replace the old ones. The
		// new pontuacao is sent through ProcessamentoEnvio with no isComando gate, so every
		// instance that runs this sends it.
		super.limparVariaveisInicioPartida();
		posicaoInicia = new PosicaoIniciaTrucoForm();
		pontuacao = new PontuacaoTrucoForm();
		ProcessamentoEnvio.getInstancia().enviar(pontuacao);
	}
	
	/**
	 * Tells this client whether to play its card now without user input. That happens only on its
	 * own turn, only while its card for the current round is still 0, and only after the 30-second
	 * limit or, for an automatic player (JogadorSingleton), after more than 5 seconds.
	 */
	public boolean isJogarAgora() {
		// With no seat, the client never plays. A VISITANTE seat matches none of the four turn
		// tests below and goes on to the timing check.
		if (cadeiraMesaType == CadeiraMesaType.NENHUM) {
			return false;
		}
		
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) && 
			(andamentoType != AndamentoType.JOGAR_RODADA1_JOGADOR1) &&
		    (andamentoType != AndamentoType.JOGAR_RODADA2_JOGADOR1) &&
		    (andamentoType != AndamentoType.JOGAR_RODADA3_JOGADOR1)) {
			return false;
		} else if ((cadeiraMesaType == CadeiraMesaType.CADEIRA2) && 
				   (andamentoType != AndamentoType.JOGAR_RODADA1_JOGADOR2) &&
				   (andamentoType != AndamentoType.JOGAR_RODADA2_JOGADOR2) &&
				   (andamentoType != AndamentoType.JOGAR_RODADA3_JOGADOR2)) {
			return false;
		} else if ((cadeiraMesaType == CadeiraMesaType.CADEIRA3) && 
				   (andamentoType != AndamentoType.JOGAR_RODADA1_JOGADOR3) &&
				   (andamentoType != AndamentoType.JOGAR_RODADA2_JOGADOR3) &&
				   (andamentoType != AndamentoType.JOGAR_RODADA3_JOGADOR3)) {
			return false;
		} else if ((cadeiraMesaType == CadeiraMesaType.CADEIRA4) && 
				   (andamentoType != AndamentoType.JOGAR_RODADA1_JOGADOR4) && 
				   (andamentoType != AndamentoType.JOGAR_RODADA2_JOGADOR4) &&
				   (andamentoType != AndamentoType.JOGAR_RODADA3_JOGADOR4)) {
			return false;
		}
		
		// Elapsed seconds are derived from the remaining time. The remaining time is 0 both past
		// 30 s and when the action time lies in the future, so tempoPassado reads 30.0 in both
		// cases. Example: 22 s remaining gives 8.0 elapsed, enough for an automatic player but not
		// for the 30 s limit.
		double tempoPassado = (30.0 - this.tempoRestanteSegundosEsperarJogar());
		
		AndamentoRodadaTrucoType tipoRodada;
		
		// Round number 1 or 2 selects PRIMEIRA or SEGUNDA. Every other value is treated as
		// TERCEIRA.
		if (andamentoType.getRodada() == 1) {
			tipoRodada = AndamentoRodadaTrucoType.PRIMEIRA;
		} else if (andamentoType.getRodada() == 2) {
			tipoRodada = AndamentoRodadaTrucoType.SEGUNDA;
		} else {
			tipoRodada = AndamentoRodadaTrucoType.TERCEIRA;
		}
		
		boolean retorno1 = cartaJogadaRodadaTruco.getCartaRodada(tipoRodada, cadeiraMesaType).getId() == 0;
		boolean retorno2 = tempoPassado >= 30.0;
		boolean retorno3 = JogadorSingleton.getInstancia().isAutomatico() && (tempoPassado > 5.0);
		boolean retorno = retorno1 && (retorno2 || retorno3);
		return retorno;
	}
	
	/**
	 * Resolves the latest call once all four seats have answered it. The statuses form four levels
	 * (truco, seis, nove, doze) of four strings each. A level counts as answered when all four of
	 * its strings are non-blank and the next level is still blank. The answer then sets the stake
	 * and either records a raise, resumes play, or, when nobody accepted or raised, gives the hand
	 * to the caller. When no level is fully answered, nothing happens.
	 */
	public void reavaliarAcao() {
		// The seat ids used by the refusal branches come from a new Sala4MesaFachada.
		Sala4MesaFachada mesa = new Sala4MesaFachada(this.mesaId);
		
		if ((!statusChamadaTruco.getStatus1Jogador1().trim().equals("")) &&
			(!statusChamadaTruco.getStatus1Jogador2().trim().equals("")) &&
			(!statusChamadaTruco.getStatus1Jogador3().trim().equals("")) &&
			(!statusChamadaTruco.getStatus1Jogador4().trim().equals("")) &&
			statusChamadaTruco.getStatus2Jogador1().trim().equals("") &&
			statusChamadaTruco.getStatus2Jogador2().trim().equals("") &&
			statusChamadaTruco.getStatus2Jogador3().trim().equals("") &&
			statusChamadaTruco.getStatus2Jogador4().trim().equals("") &&
			(statusChamadaTruco.getStatus1Jogador1().trim().equals(AcaoTrucoType.SEIS.name()) ||
			 statusChamadaTruco.getStatus1Jogador2().trim().equals(AcaoTrucoType.SEIS.name()) ||
			 statusChamadaTruco.getStatus1Jogador3().trim().equals(AcaoTrucoType.SEIS.name()) ||
			 statusChamadaTruco.getStatus1Jogador4().trim().equals(AcaoTrucoType.SEIS.name()))) {
			// Truco was answered with a SEIS: the stake becomes 3 and the seis call is recorded
			// for the first seat, in order 1 to 4, whose level-1 status is SEIS. The raise test
			// runs before the ACEITO test, so a level holding both counts as a raise.
			pontuacao.setPontos(3);
			ProcessamentoEnvio.getInstancia().enviar(pontuacao);
			
			if (statusChamadaTruco.getStatus1Jogador1().trim().equals(AcaoTrucoType.SEIS.name())) {
				chamadaTruco.gravarChamadaJogador(CadeiraMesaType.CADEIRA1, AcaoTrucoType.SEIS);
			} else if (statusChamadaTruco.getStatus1Jogador2().trim().equals(AcaoTrucoType.SEIS.name())) {
				chamadaTruco.gravarChamadaJogador(CadeiraMesaType.CADEIRA2, AcaoTrucoType.SEIS);
			} else if (statusChamadaTruco.getStatus1Jogador3().trim().equals(AcaoTrucoType.SEIS.name())) {
				chamadaTruco.gravarChamadaJogador(CadeiraMesaType.CADEIRA3, AcaoTrucoType.SEIS);
			} else {
				chamadaTruco.gravarChamadaJogador(CadeiraMesaType.CADEIRA4, AcaoTrucoType.SEIS);
			}
		} else if ((!statusChamadaTruco.getStatus1Jogador1().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus1Jogador2().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus1Jogador3().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus1Jogador4().trim().equals("")) &&
				   statusChamadaTruco.getStatus2Jogador1().trim().equals("") &&
				   statusChamadaTruco.getStatus2Jogador2().trim().equals("") &&
				   statusChamadaTruco.getStatus2Jogador3().trim().equals("") &&
				   statusChamadaTruco.getStatus2Jogador4().trim().equals("") &&
				   (statusChamadaTruco.getStatus1Jogador1().trim().equals(AcaoTrucoType.ACEITO.name()) ||
				    statusChamadaTruco.getStatus1Jogador2().trim().equals(AcaoTrucoType.ACEITO.name()) ||
			        statusChamadaTruco.getStatus1Jogador3().trim().equals(AcaoTrucoType.ACEITO.name()) ||
			        statusChamadaTruco.getStatus1Jogador4().trim().equals(AcaoTrucoType.ACEITO.name()))) {
			// Truco was accepted: the stake becomes 3, and andamentoTypeAnterior is sent again so
			// play returns to the previous andamento.
			pontuacao.setPontos(3);
			ProcessamentoEnvio.getInstancia().enviar(pontuacao);
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(this.andamentoTypeAnterior));
		} else if ((!statusChamadaTruco.getStatus1Jogador1().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus1Jogador2().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus1Jogador3().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus1Jogador4().trim().equals("")) &&
				   statusChamadaTruco.getStatus2Jogador1().trim().equals("") &&
				   statusChamadaTruco.getStatus2Jogador2().trim().equals("") &&
				   statusChamadaTruco.getStatus2Jogador3().trim().equals("") &&
				   statusChamadaTruco.getStatus2Jogador4().trim().equals("")) {
			
			// Nobody accepted or raised: the stake falls back to the base value (2 in
			// TRUCO_MINEIRO at 0-0, else 1). The TRUCO caller's id fills every round that has no
			// winner yet, and gravarVencedor scores the hand.
			if ((JogoFachada.getJogoType() == JogoType.TRUCO_MINEIRO) && (pontuacao.getPlacarDuplaImpar() == 0) && (pontuacao.getPlacarDuplaPar() == 0)) {
				pontuacao.setPontos(2);
			} else {
				pontuacao.setPontos(1);
			}
			
			ProcessamentoEnvio.getInstancia().enviar(pontuacao);
			
			if (statusChamadaTruco.getStatus1Jogador1().equals(AcaoTrucoType.TRUCO.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador1ID());
			} else if (statusChamadaTruco.getStatus1Jogador2().equals(AcaoTrucoType.TRUCO.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador2ID());
			} else if (statusChamadaTruco.getStatus1Jogador3().equals(AcaoTrucoType.TRUCO.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador3ID());
			} else if (statusChamadaTruco.getStatus1Jogador4().equals(AcaoTrucoType.TRUCO.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador4ID());
			}
			
			// Example: PAR won round 1, then seat 1 calls truco and the other team refuses. Rounds
			// 2 and 3 get seat 1's id, gravarVencedor counts 1-1 after two rounds, and round 3
			// gives IMPAR the hand. A round already tied (-1) stays tied.
			this.gravarVencedor();
		} else if ((!statusChamadaTruco.getStatus2Jogador1().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus2Jogador2().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus2Jogador3().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus2Jogador4().trim().equals("")) &&
				   statusChamadaTruco.getStatus3Jogador1().trim().equals("") &&
				   statusChamadaTruco.getStatus3Jogador2().trim().equals("") &&
				   statusChamadaTruco.getStatus3Jogador3().trim().equals("") &&
				   statusChamadaTruco.getStatus3Jogador4().trim().equals("") &&
				   (statusChamadaTruco.getStatus2Jogador1().trim().equals(AcaoTrucoType.NOVE.name()) ||
				    statusChamadaTruco.getStatus2Jogador2().trim().equals(AcaoTrucoType.NOVE.name()) ||
		            statusChamadaTruco.getStatus2Jogador3().trim().equals(AcaoTrucoType.NOVE.name()) ||
		            statusChamadaTruco.getStatus2Jogador4().trim().equals(AcaoTrucoType.NOVE.name()))) {
			// Seis was answered with NOVE: the stake becomes 6 and the nove call is recorded for
			// the first seat whose level-2 status is NOVE.
			pontuacao.setPontos(6);
			ProcessamentoEnvio.getInstancia().enviar(pontuacao);
			
			if (statusChamadaTruco.getStatus2Jogador1().trim().equals(AcaoTrucoType.NOVE.name())) {
				chamadaTruco.gravarChamadaJogador(CadeiraMesaType.CADEIRA1, AcaoTrucoType.NOVE);
			} else if (statusChamadaTruco.getStatus2Jogador2().trim().equals(AcaoTrucoType.NOVE.name())) {
				chamadaTruco.gravarChamadaJogador(CadeiraMesaType.CADEIRA2, AcaoTrucoType.NOVE);
			} else if (statusChamadaTruco.getStatus2Jogador3().trim().equals(AcaoTrucoType.NOVE.name())) {
				chamadaTruco.gravarChamadaJogador(CadeiraMesaType.CADEIRA3, AcaoTrucoType.NOVE);
			} else {
				chamadaTruco.gravarChamadaJogador(CadeiraMesaType.CADEIRA4, AcaoTrucoType.NOVE);
			}
		} else if ((!statusChamadaTruco.getStatus2Jogador1().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus2Jogador2().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus2Jogador3().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus2Jogador4().trim().equals("")) &&
				   statusChamadaTruco.getStatus3Jogador1().trim().equals("") &&
				   statusChamadaTruco.getStatus3Jogador2().trim().equals("") &&
				   statusChamadaTruco.getStatus3Jogador3().trim().equals("") &&
				   statusChamadaTruco.getStatus3Jogador4().trim().equals("") &&
				   (statusChamadaTruco.getStatus2Jogador1().trim().equals(AcaoTrucoType.ACEITO.name()) ||
				    statusChamadaTruco.getStatus2Jogador2().trim().equals(AcaoTrucoType.ACEITO.name()) ||
			        statusChamadaTruco.getStatus2Jogador3().trim().equals(AcaoTrucoType.ACEITO.name()) ||
			        statusChamadaTruco.getStatus2Jogador4().trim().equals(AcaoTrucoType.ACEITO.name()))) {
			// Seis was accepted: the stake becomes 6 and the previous andamento is sent again.
			pontuacao.setPontos(6);
			ProcessamentoEnvio.getInstancia().enviar(pontuacao);
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(this.andamentoTypeAnterior));
		} else if ((!statusChamadaTruco.getStatus2Jogador1().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus2Jogador2().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus2Jogador3().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus2Jogador4().trim().equals("")) &&
				   statusChamadaTruco.getStatus3Jogador1().trim().equals("") &&
				   statusChamadaTruco.getStatus3Jogador2().trim().equals("") &&
				   statusChamadaTruco.getStatus3Jogador3().trim().equals("") &&
				   statusChamadaTruco.getStatus3Jogador4().trim().equals("")) {
			// Seis was refused: the stake stays at the truco value of 3, and the hand goes to the
			// seat whose level-2 status is SEIS.
			pontuacao.setPontos(3);
			ProcessamentoEnvio.getInstancia().enviar(pontuacao);
			
			if (statusChamadaTruco.getStatus2Jogador1().equals(AcaoTrucoType.SEIS.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador1ID());
			} else if (statusChamadaTruco.getStatus2Jogador2().equals(AcaoTrucoType.SEIS.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador2ID());
			} else if (statusChamadaTruco.getStatus2Jogador3().equals(AcaoTrucoType.SEIS.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador3ID());
			} else if (statusChamadaTruco.getStatus2Jogador4().equals(AcaoTrucoType.SEIS.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador4ID());
			}
			
			this.gravarVencedor();
		} else if ((!statusChamadaTruco.getStatus3Jogador1().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus3Jogador2().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus3Jogador3().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus3Jogador4().trim().equals("")) &&
				   statusChamadaTruco.getStatus4Jogador1().trim().equals("") &&
				   statusChamadaTruco.getStatus4Jogador2().trim().equals("") &&
				   statusChamadaTruco.getStatus4Jogador3().trim().equals("") &&
				   statusChamadaTruco.getStatus4Jogador4().trim().equals("") &&
				   (statusChamadaTruco.getStatus3Jogador1().trim().equals(AcaoTrucoType.DOZE.name()) ||
				    statusChamadaTruco.getStatus3Jogador2().trim().equals(AcaoTrucoType.DOZE.name()) ||
		            statusChamadaTruco.getStatus3Jogador3().trim().equals(AcaoTrucoType.DOZE.name()) ||
		            statusChamadaTruco.getStatus3Jogador4().trim().equals(AcaoTrucoType.DOZE.name()))) {
			// Nove was answered with DOZE: the stake becomes 9 and the doze call is recorded for
			// the first seat with DOZE at level 3.
			pontuacao.setPontos(9);
			ProcessamentoEnvio.getInstancia().enviar(pontuacao);
			
			if (statusChamadaTruco.getStatus3Jogador1().trim().equals(AcaoTrucoType.DOZE.name())) {
				chamadaTruco.gravarChamadaJogador(CadeiraMesaType.CADEIRA1, AcaoTrucoType.DOZE);
			} else if (statusChamadaTruco.getStatus3Jogador2().trim().equals(AcaoTrucoType.DOZE.name())) {
				chamadaTruco.gravarChamadaJogador(CadeiraMesaType.CADEIRA2, AcaoTrucoType.DOZE);
			} else if (statusChamadaTruco.getStatus3Jogador3().trim().equals(AcaoTrucoType.DOZE.name())) {
				chamadaTruco.gravarChamadaJogador(CadeiraMesaType.CADEIRA3, AcaoTrucoType.DOZE);
			} else {
				chamadaTruco.gravarChamadaJogador(CadeiraMesaType.CADEIRA4, AcaoTrucoType.DOZE);
			}
		} else if ((!statusChamadaTruco.getStatus3Jogador1().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus3Jogador2().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus3Jogador3().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus3Jogador4().trim().equals("")) &&
				   statusChamadaTruco.getStatus4Jogador1().trim().equals("") &&
				   statusChamadaTruco.getStatus4Jogador2().trim().equals("") &&
				   statusChamadaTruco.getStatus4Jogador3().trim().equals("") &&
				   statusChamadaTruco.getStatus4Jogador4().trim().equals("") &&
				   (statusChamadaTruco.getStatus3Jogador1().trim().equals(AcaoTrucoType.ACEITO.name()) ||
				    statusChamadaTruco.getStatus3Jogador2().trim().equals(AcaoTrucoType.ACEITO.name()) ||
			        statusChamadaTruco.getStatus3Jogador3().trim().equals(AcaoTrucoType.ACEITO.name()) ||
			        statusChamadaTruco.getStatus3Jogador4().trim().equals(AcaoTrucoType.ACEITO.name()))) {
			// Nove was accepted: the stake becomes 9 and play resumes at the previous andamento.
			pontuacao.setPontos(9);
			ProcessamentoEnvio.getInstancia().enviar(pontuacao);
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(this.andamentoTypeAnterior));
		} else if ((!statusChamadaTruco.getStatus3Jogador1().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus3Jogador2().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus3Jogador3().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus3Jogador4().trim().equals("")) &&
				   statusChamadaTruco.getStatus4Jogador1().trim().equals("") &&
				   statusChamadaTruco.getStatus4Jogador2().trim().equals("") &&
				   statusChamadaTruco.getStatus4Jogador3().trim().equals("") &&
				   statusChamadaTruco.getStatus4Jogador4().trim().equals("")) {
			// Nove was refused: the stake is 6, and the hand goes to the seat whose level-3 status
			// is NOVE.
			pontuacao.setPontos(6);
			ProcessamentoEnvio.getInstancia().enviar(pontuacao);
			
			if (statusChamadaTruco.getStatus3Jogador1().equals(AcaoTrucoType.NOVE.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador1ID());
			} else if (statusChamadaTruco.getStatus3Jogador2().equals(AcaoTrucoType.NOVE.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador2ID());
			} else if (statusChamadaTruco.getStatus3Jogador3().equals(AcaoTrucoType.NOVE.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador3ID());
			} else if (statusChamadaTruco.getStatus3Jogador4().equals(AcaoTrucoType.NOVE.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador4ID());
			}
			
			this.gravarVencedor();
		} else if ((!statusChamadaTruco.getStatus4Jogador1().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus4Jogador2().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus4Jogador3().trim().equals("")) &&
				   (!statusChamadaTruco.getStatus4Jogador4().trim().equals("")) &&
				   (statusChamadaTruco.getStatus4Jogador1().trim().equals(AcaoTrucoType.ACEITO.name()) ||
					statusChamadaTruco.getStatus4Jogador2().trim().equals(AcaoTrucoType.ACEITO.name()) ||
					statusChamadaTruco.getStatus4Jogador3().trim().equals(AcaoTrucoType.ACEITO.name()) ||
					statusChamadaTruco.getStatus4Jogador4().trim().equals(AcaoTrucoType.ACEITO.name()))) {
			// Level 4 has no further raise and no next level to test, so any ACEITO sets the top
			// stake of 12 and play resumes.
			pontuacao.setPontos(12);
			ProcessamentoEnvio.getInstancia().enviar(pontuacao);
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(this.andamentoTypeAnterior));
		} else if ((!statusChamadaTruco.getStatus4Jogador1().trim().equals("")) &&
				  (!statusChamadaTruco.getStatus4Jogador2().trim().equals("")) &&
				  (!statusChamadaTruco.getStatus4Jogador3().trim().equals("")) &&
				  (!statusChamadaTruco.getStatus4Jogador4().trim().equals(""))) {
			// Doze was refused: the stake is 9, and the hand goes to the seat whose level-4 status
			// is DOZE.
			pontuacao.setPontos(9);
			ProcessamentoEnvio.getInstancia().enviar(pontuacao);
			
			if (statusChamadaTruco.getStatus4Jogador1().equals(AcaoTrucoType.DOZE.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador1ID());
			} else if (statusChamadaTruco.getStatus4Jogador2().equals(AcaoTrucoType.DOZE.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador2ID());
			} else if (statusChamadaTruco.getStatus4Jogador3().equals(AcaoTrucoType.DOZE.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador3ID());
			} else if (statusChamadaTruco.getStatus4Jogador4().equals(AcaoTrucoType.DOZE.name())) {
				this.gravarGanhadorRodadasQuandoCorre(mesa.getJogador4ID());
			}
			
			this.gravarVencedor();
		}
	}

	/**
	 * True while this seat's truco is pending: its level-1 status is TRUCO and at least one seat
	 * of the other team has not answered yet. VISITANTE reads as seat 1, and any seat not matched
	 * by the first three tests reads as seat 4.
	 */
	public boolean isVoceTrucando() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus1Jogador1().equals(AcaoTrucoType.TRUCO.name()) && 
					(statusChamadaTruco.getStatus1Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus1Jogador2().equals(AcaoTrucoType.TRUCO.name()) && 
					(statusChamadaTruco.getStatus1Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus1Jogador3().equals(AcaoTrucoType.TRUCO.name()) && 
					(statusChamadaTruco.getStatus1Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador4().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus1Jogador4().equals(AcaoTrucoType.TRUCO.name()) && 
					(statusChamadaTruco.getStatus1Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador3().trim().equals("")));
		}
    }
	
	/**
	 * Unlike isVoceTrucando, this stays true for as long as the TRUCO is stored, whether it was
	 * answered or not.
	 */
	public boolean isVoceTrucou() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus1Jogador1().equals(AcaoTrucoType.TRUCO.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus1Jogador2().equals(AcaoTrucoType.TRUCO.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus1Jogador3().equals(AcaoTrucoType.TRUCO.name()));
		} else {
			return (statusChamadaTruco.getStatus1Jogador4().equals(AcaoTrucoType.TRUCO.name()));
		}
	}
	
	/**
	 * DIREITA is the next seat (1→2, 2→3, 3→4, 4→1). The pending test looks at the two seats of
	 * the team opposing that caller.
	 */
	public boolean isOponenteDireitaTrucando() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus1Jogador2().equals(AcaoTrucoType.TRUCO.name()) && 
					(statusChamadaTruco.getStatus1Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus1Jogador3().equals(AcaoTrucoType.TRUCO.name()) &&
					(statusChamadaTruco.getStatus1Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus1Jogador4().equals(AcaoTrucoType.TRUCO.name()) &&
					(statusChamadaTruco.getStatus1Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador3().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus1Jogador1().equals(AcaoTrucoType.TRUCO.name()) &&
					(statusChamadaTruco.getStatus1Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador4().trim().equals("")));
		}
	}
	
	/**
	 * Uses the same next-seat mapping but ignores whether the truco was answered.
	 */
	public boolean isOponenteDireitaTrucou() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus1Jogador2().equals(AcaoTrucoType.TRUCO.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus1Jogador3().equals(AcaoTrucoType.TRUCO.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus1Jogador4().equals(AcaoTrucoType.TRUCO.name()));
		} else {
			return (statusChamadaTruco.getStatus1Jogador1().equals(AcaoTrucoType.TRUCO.name()));
		}
	}
	
	/**
	 * PARCEIRO is two seats on (1↔3, 2↔4). Pending means one of the other team's level-1 statuses
	 * is still blank.
	 */
	public boolean isParceiroTrucando() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus1Jogador3().equals(AcaoTrucoType.TRUCO.name()) &&
					(statusChamadaTruco.getStatus1Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus1Jogador4().equals(AcaoTrucoType.TRUCO.name()) &&
					(statusChamadaTruco.getStatus1Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus1Jogador1().equals(AcaoTrucoType.TRUCO.name()) &&
					(statusChamadaTruco.getStatus1Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador4().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus1Jogador2().equals(AcaoTrucoType.TRUCO.name()) &&
					(statusChamadaTruco.getStatus1Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador3().trim().equals("")));
		}
	}

	/**
	 * Same partner mapping, answered or not.
	 */
	public boolean isParceiroTrucou() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus1Jogador3().equals(AcaoTrucoType.TRUCO.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus1Jogador4().equals(AcaoTrucoType.TRUCO.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus1Jogador1().equals(AcaoTrucoType.TRUCO.name()));
		} else {
			return (statusChamadaTruco.getStatus1Jogador2().equals(AcaoTrucoType.TRUCO.name()));
		}
	}
	
	/**
	 * ESQUERDA is the previous seat (1→4, 2→1, 3→2, 4→3). The pending test looks at this seat's
	 * own team, which is the side opposing that caller.
	 */
	public boolean isOponenteEsquerdaTrucando() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus1Jogador4().equals(AcaoTrucoType.TRUCO.name()) &&
					(statusChamadaTruco.getStatus1Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus1Jogador1().equals(AcaoTrucoType.TRUCO.name()) &&
					(statusChamadaTruco.getStatus1Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus1Jogador2().equals(AcaoTrucoType.TRUCO.name()) &&
					(statusChamadaTruco.getStatus1Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador3().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus1Jogador3().equals(AcaoTrucoType.TRUCO.name()) &&
					(statusChamadaTruco.getStatus1Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus1Jogador4().trim().equals("")));
		}
	}
	
	/**
	 * Same previous-seat mapping, answered or not.
	 */
	public boolean isOponenteEsquerdaTrucou() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus1Jogador4().equals(AcaoTrucoType.TRUCO.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus1Jogador1().equals(AcaoTrucoType.TRUCO.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus1Jogador2().equals(AcaoTrucoType.TRUCO.name()));
		} else {
			return (statusChamadaTruco.getStatus1Jogador3().equals(AcaoTrucoType.TRUCO.name()));
		}
	}
	
	/**
	 * Same pattern as the truco queries, moved to level 2 with SEIS: this seat's call is pending
	 * while either opponent's level-2 status is blank.
	 */
	public boolean isVocePedindoSeis() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus2Jogador1().equals(AcaoTrucoType.SEIS.name()) && 
					(statusChamadaTruco.getStatus2Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus2Jogador2().equals(AcaoTrucoType.SEIS.name()) && 
					(statusChamadaTruco.getStatus2Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus2Jogador3().equals(AcaoTrucoType.SEIS.name()) && 
					(statusChamadaTruco.getStatus2Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador4().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus2Jogador4().equals(AcaoTrucoType.SEIS.name()) && 
					(statusChamadaTruco.getStatus2Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador3().trim().equals("")));
		}
	}
	
	/**
	 * True whenever this seat's level-2 status is SEIS, answered or not.
	 */
	public boolean isVocePediuSeis() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus2Jogador1().equals(AcaoTrucoType.SEIS.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus2Jogador2().equals(AcaoTrucoType.SEIS.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus2Jogador3().equals(AcaoTrucoType.SEIS.name()));
		} else {
			return (statusChamadaTruco.getStatus2Jogador4().equals(AcaoTrucoType.SEIS.name()));
		}
	}
	
	/**
	 * The next seat's SEIS, pending while either of that caller's opponents has not answered.
	 */
	public boolean isOponenteDireitaPedindoSeis() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus2Jogador2().equals(AcaoTrucoType.SEIS.name()) && 
					(statusChamadaTruco.getStatus2Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus2Jogador3().equals(AcaoTrucoType.SEIS.name()) &&
					(statusChamadaTruco.getStatus2Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus2Jogador4().equals(AcaoTrucoType.SEIS.name()) &&
					(statusChamadaTruco.getStatus2Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador3().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus2Jogador1().equals(AcaoTrucoType.SEIS.name()) &&
					(statusChamadaTruco.getStatus2Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador4().trim().equals("")));
		}
	}
	
	/**
	 * The next seat's stored SEIS.
	 */
	public boolean isOponenteDireitaPediuSeis() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus2Jogador2().equals(AcaoTrucoType.SEIS.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus2Jogador3().equals(AcaoTrucoType.SEIS.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus2Jogador4().equals(AcaoTrucoType.SEIS.name()));
		} else {
			return (statusChamadaTruco.getStatus2Jogador1().equals(AcaoTrucoType.SEIS.name()));
		}
	}
	
	/**
	 * The partner's SEIS, pending while either opponent of this team is blank at level 2.
	 */
	public boolean isParceiroPedindoSeis() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus2Jogador3().equals(AcaoTrucoType.SEIS.name()) &&
					(statusChamadaTruco.getStatus2Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus2Jogador4().equals(AcaoTrucoType.SEIS.name()) &&
					(statusChamadaTruco.getStatus2Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus2Jogador1().equals(AcaoTrucoType.SEIS.name()) &&
					(statusChamadaTruco.getStatus2Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador4().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus2Jogador2().equals(AcaoTrucoType.SEIS.name()) &&
					(statusChamadaTruco.getStatus2Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador3().trim().equals("")));
		}
	}
	
	/**
	 * The partner's stored SEIS.
	 */
	public boolean isParceiroPediuSeis() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus2Jogador3().equals(AcaoTrucoType.SEIS.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus2Jogador4().equals(AcaoTrucoType.SEIS.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus2Jogador1().equals(AcaoTrucoType.SEIS.name()));
		} else {
			return (statusChamadaTruco.getStatus2Jogador2().equals(AcaoTrucoType.SEIS.name()));
		}
	}
	
	/**
	 * The previous seat's SEIS, pending while this team has not fully answered.
	 */
	public boolean isOponenteEsquerdaPedindoSeis() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus2Jogador4().equals(AcaoTrucoType.SEIS.name()) &&
					(statusChamadaTruco.getStatus2Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus2Jogador1().equals(AcaoTrucoType.SEIS.name()) &&
					(statusChamadaTruco.getStatus2Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus2Jogador2().equals(AcaoTrucoType.SEIS.name()) &&
					(statusChamadaTruco.getStatus2Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador3().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus2Jogador3().equals(AcaoTrucoType.SEIS.name()) &&
					(statusChamadaTruco.getStatus2Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus2Jogador4().trim().equals("")));
		}
	}
	
	/**
	 * The previous seat's stored SEIS.
	 */
	public boolean isOponenteEsquerdaPediuSeis() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus2Jogador4().equals(AcaoTrucoType.SEIS.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus2Jogador1().equals(AcaoTrucoType.SEIS.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus2Jogador2().equals(AcaoTrucoType.SEIS.name()));
		} else {
			return (statusChamadaTruco.getStatus2Jogador3().equals(AcaoTrucoType.SEIS.name()));
		}
	}

	/**
	 * Level 3 with NOVE, following the same caller and pending-opponent layout as the seis
	 * queries.
	 */
	public boolean isVocePedindoNove() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus3Jogador1().equals(AcaoTrucoType.NOVE.name()) && 
					(statusChamadaTruco.getStatus3Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus3Jogador2().equals(AcaoTrucoType.NOVE.name()) && 
					(statusChamadaTruco.getStatus3Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus3Jogador3().equals(AcaoTrucoType.NOVE.name()) && 
					(statusChamadaTruco.getStatus3Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador4().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus3Jogador4().equals(AcaoTrucoType.NOVE.name()) && 
					(statusChamadaTruco.getStatus3Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador3().trim().equals("")));
		}
	}
	
	/**
	 * True whenever this seat's level-3 status is NOVE.
	 */
	public boolean isVocePediuNove() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus3Jogador1().equals(AcaoTrucoType.NOVE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus3Jogador2().equals(AcaoTrucoType.NOVE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus3Jogador3().equals(AcaoTrucoType.NOVE.name()));
		} else {
			return (statusChamadaTruco.getStatus3Jogador4().equals(AcaoTrucoType.NOVE.name()));
		}
	}
	
	/**
	 * The next seat's NOVE, pending while one of its opponents is still blank.
	 */
	public boolean isOponenteDireitaPedindoNove() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus3Jogador2().equals(AcaoTrucoType.NOVE.name()) && 
					(statusChamadaTruco.getStatus3Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus3Jogador3().equals(AcaoTrucoType.NOVE.name()) &&
					(statusChamadaTruco.getStatus3Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus3Jogador4().equals(AcaoTrucoType.NOVE.name()) &&
					(statusChamadaTruco.getStatus3Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador3().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus3Jogador1().equals(AcaoTrucoType.NOVE.name()) &&
					(statusChamadaTruco.getStatus3Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador4().trim().equals("")));
		}
	}
	
	/**
	 * The next seat's stored NOVE.
	 */
	public boolean isOponenteDireitaPediuNove() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus3Jogador2().equals(AcaoTrucoType.NOVE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus3Jogador3().equals(AcaoTrucoType.NOVE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus3Jogador4().equals(AcaoTrucoType.NOVE.name()));
		} else {
			return (statusChamadaTruco.getStatus3Jogador1().equals(AcaoTrucoType.NOVE.name()));
		}
	}
	
	/**
	 * The partner's NOVE, pending while the other team is not fully answered.
	 */
	public boolean isParceiroPedindoNove() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus3Jogador3().equals(AcaoTrucoType.NOVE.name()) &&
					(statusChamadaTruco.getStatus3Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus3Jogador4().equals(AcaoTrucoType.NOVE.name()) &&
					(statusChamadaTruco.getStatus3Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus3Jogador1().equals(AcaoTrucoType.NOVE.name()) &&
					(statusChamadaTruco.getStatus3Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador4().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus3Jogador2().equals(AcaoTrucoType.NOVE.name()) &&
					(statusChamadaTruco.getStatus3Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador3().trim().equals("")));
		}
	}

	/**
	 * The partner's stored NOVE.
	 */
	public boolean isParceiroPediuNove() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus3Jogador3().equals(AcaoTrucoType.NOVE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus3Jogador4().equals(AcaoTrucoType.NOVE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus3Jogador1().equals(AcaoTrucoType.NOVE.name()));
		} else {
			return (statusChamadaTruco.getStatus3Jogador2().equals(AcaoTrucoType.NOVE.name()));
		}
	}
	
	/**
	 * The previous seat's NOVE, pending while seats of this team are still blank.
	 */
	public boolean isOponenteEsquerdaPedindoNove() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus3Jogador4().equals(AcaoTrucoType.NOVE.name()) &&
					(statusChamadaTruco.getStatus3Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus3Jogador1().equals(AcaoTrucoType.NOVE.name()) &&
					(statusChamadaTruco.getStatus3Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus3Jogador2().equals(AcaoTrucoType.NOVE.name()) &&
					(statusChamadaTruco.getStatus3Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador3().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus3Jogador3().equals(AcaoTrucoType.NOVE.name()) &&
					(statusChamadaTruco.getStatus3Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus3Jogador4().trim().equals("")));
		}
	}
	
	/**
	 * The previous seat's stored NOVE.
	 */
	public boolean isOponenteEsquerdaPediuNove() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus3Jogador4().equals(AcaoTrucoType.NOVE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus3Jogador1().equals(AcaoTrucoType.NOVE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus3Jogador2().equals(AcaoTrucoType.NOVE.name()));
		} else {
			return (statusChamadaTruco.getStatus3Jogador3().equals(AcaoTrucoType.NOVE.name()));
		}
	}
	
	/**
	 * Level 4 with DOZE. mostrarBotaoAcao hides every call once any seat has a stored DOZE.
	 */
	public boolean isVocePedindoDoze() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus4Jogador1().equals(AcaoTrucoType.DOZE.name()) && 
					(statusChamadaTruco.getStatus4Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus4Jogador2().equals(AcaoTrucoType.DOZE.name()) &&
					(statusChamadaTruco.getStatus4Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus4Jogador3().equals(AcaoTrucoType.DOZE.name()) &&
					(statusChamadaTruco.getStatus4Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador4().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus4Jogador4().equals(AcaoTrucoType.DOZE.name()) &&
					(statusChamadaTruco.getStatus4Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador3().trim().equals("")));
		}
	}
	
	/**
	 * True whenever this seat's level-4 status is DOZE.
	 */
	public boolean isVocePediuDoze() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus4Jogador1().equals(AcaoTrucoType.DOZE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus4Jogador2().equals(AcaoTrucoType.DOZE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus4Jogador3().equals(AcaoTrucoType.DOZE.name()));
		} else {
			return (statusChamadaTruco.getStatus4Jogador4().equals(AcaoTrucoType.DOZE.name()));
		}
	}
	
	/**
	 * The next seat's DOZE, pending while one of its opponents is blank.
	 */
	public boolean isOponenteDireitaPedindoDoze() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus4Jogador2().equals(AcaoTrucoType.DOZE.name()) && 
					(statusChamadaTruco.getStatus4Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus4Jogador3().equals(AcaoTrucoType.DOZE.name()) &&
					(statusChamadaTruco.getStatus4Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus4Jogador4().equals(AcaoTrucoType.DOZE.name()) &&
					(statusChamadaTruco.getStatus4Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador3().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus4Jogador1().equals(AcaoTrucoType.DOZE.name()) &&
					(statusChamadaTruco.getStatus4Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador4().trim().equals("")));
		}
	}
	
	/**
	 * The next seat's stored DOZE.
	 */
	public boolean isOponenteDireitaPediuDoze() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus4Jogador2().equals(AcaoTrucoType.DOZE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus4Jogador3().equals(AcaoTrucoType.DOZE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus4Jogador4().equals(AcaoTrucoType.DOZE.name()));
		} else {
			return (statusChamadaTruco.getStatus4Jogador1().equals(AcaoTrucoType.DOZE.name()));
		}
	}
	
	/**
	 * The partner's DOZE, pending while the other team is not fully answered.
	 */
	public boolean isParceiroPedindoDoze() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus4Jogador3().equals(AcaoTrucoType.DOZE.name()) && 
					(statusChamadaTruco.getStatus4Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus4Jogador4().equals(AcaoTrucoType.DOZE.name()) &&
					(statusChamadaTruco.getStatus4Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus4Jogador1().equals(AcaoTrucoType.DOZE.name()) &&
					(statusChamadaTruco.getStatus4Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador4().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus4Jogador2().equals(AcaoTrucoType.DOZE.name()) &&
					(statusChamadaTruco.getStatus4Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador3().trim().equals("")));
		}
	}

	/**
	 * The partner's stored DOZE.
	 */
	public boolean isParceiroPediuDoze() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus4Jogador3().equals(AcaoTrucoType.DOZE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus4Jogador4().equals(AcaoTrucoType.DOZE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus4Jogador1().equals(AcaoTrucoType.DOZE.name()));
		} else {
			return (statusChamadaTruco.getStatus4Jogador2().equals(AcaoTrucoType.DOZE.name()));
		}
	}
	
	/**
	 * The previous seat's DOZE, pending while this team has a blank level-4 status.
	 */
	public boolean isOponenteEsquerdaPedindoDoze() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus4Jogador4().equals(AcaoTrucoType.DOZE.name()) &&
					(statusChamadaTruco.getStatus4Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador3().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus4Jogador1().equals(AcaoTrucoType.DOZE.name()) &&
					(statusChamadaTruco.getStatus4Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador4().trim().equals("")));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus4Jogador2().equals(AcaoTrucoType.DOZE.name()) &&
					(statusChamadaTruco.getStatus4Jogador1().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador3().trim().equals("")));
		} else {
			return (statusChamadaTruco.getStatus4Jogador3().equals(AcaoTrucoType.DOZE.name()) &&
					(statusChamadaTruco.getStatus4Jogador2().trim().equals("") ||
					 statusChamadaTruco.getStatus4Jogador4().trim().equals("")));
		}
	}
	
	/**
	 * The previous seat's stored DOZE.
	 */
	public boolean isOponenteEsquerdaPediuDoze() {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			return (statusChamadaTruco.getStatus4Jogador4().equals(AcaoTrucoType.DOZE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			return (statusChamadaTruco.getStatus4Jogador1().equals(AcaoTrucoType.DOZE.name()));
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			return (statusChamadaTruco.getStatus4Jogador2().equals(AcaoTrucoType.DOZE.name()));
		} else {
			return (statusChamadaTruco.getStatus4Jogador3().equals(AcaoTrucoType.DOZE.name()));
		}
	}
	
	/**
	 * Decides whether this seat may make a call now. It returns false for VISITANTE, whenever a
	 * team is at exactly 11, while this team's own last call still stands at its stake (truco at 3
	 * or 4, seis at 6 or 7, nove at 9 or 10), once any doze exists, and outside this seat's turn.
	 */
	public boolean mostrarBotaoAcao() {
		if (cadeiraMesaType == CadeiraMesaType.VISITANTE) return false;
		
		// At 11 neither team is offered a call. decisaoMaoOnze sets the stake for that hand
		// instead.
		if (pontuacao.getPlacarDuplaImpar() == 11) {
			return false;
		}
		
		if (pontuacao.getPlacarDuplaPar() == 11) {
			return false;
		}
		
		// Example: the partner called truco and it was accepted at stake 3, so this team cannot
		// raise its own call. An opponent's raise to seis moves the stake to 6 and clears this
		// block.
		if ((isVoceTrucou() || isParceiroTrucou()) && ((pontuacao.getPontos() == 3) || (pontuacao.getPontos() == 4))) {
			return false;
		}
		
		if ((isVocePediuSeis() || isParceiroPediuSeis()) && ((pontuacao.getPontos() == 6) || (pontuacao.getPontos() == 7))) {
			return false;
		}
		
		if ((isVocePediuNove() || isParceiroPediuNove()) && ((pontuacao.getPontos() == 9) || (pontuacao.getPontos() == 10))) {
			return false;
		}
		
		if (isVocePediuDoze()|| isOponenteDireitaPediuDoze() || isParceiroPediuDoze() || isOponenteEsquerdaPediuDoze()) {
			return false;
		}
		
		// This is the turn check: the seat must be in one of its own three JOGAR_RODADA states.
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) &&
			(!andamentoType.equals(AndamentoType.JOGAR_RODADA1_JOGADOR1)) &&
		    (!andamentoType.equals(AndamentoType.JOGAR_RODADA2_JOGADOR1)) &&
		    (!andamentoType.equals(AndamentoType.JOGAR_RODADA3_JOGADOR1))) {
			return false;
		} else if ((cadeiraMesaType == CadeiraMesaType.CADEIRA2) && 
				   (!andamentoType.equals(AndamentoType.JOGAR_RODADA1_JOGADOR2)) &&
				   (!andamentoType.equals(AndamentoType.JOGAR_RODADA2_JOGADOR2)) &&
				   (!andamentoType.equals(AndamentoType.JOGAR_RODADA3_JOGADOR2))) {
			return false;
		} else if ((cadeiraMesaType == CadeiraMesaType.CADEIRA3) && 
				   (!andamentoType.equals(AndamentoType.JOGAR_RODADA1_JOGADOR3)) &&
				   (!andamentoType.equals(AndamentoType.JOGAR_RODADA2_JOGADOR3)) &&
				   (!andamentoType.equals(AndamentoType.JOGAR_RODADA3_JOGADOR3))) {
			return false;
		} else if ((cadeiraMesaType == CadeiraMesaType.CADEIRA4) && 
				   (!andamentoType.equals(AndamentoType.JOGAR_RODADA1_JOGADOR4)) && 
				   (!andamentoType.equals(AndamentoType.JOGAR_RODADA2_JOGADOR4)) &&
				   (!andamentoType.equals(AndamentoType.JOGAR_RODADA3_JOGADOR4))) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Applies the MaoOnze answers on the command seat. If the team at 11 declined (neither
	 * partner's JogarMaoOnze flag is set), every round is credited to a seat of the other team and
	 * gravarVencedor pays them the current stake. If either partner accepted, the stake becomes 3
	 * and play moves on to DEFINIR_JOGADOR_INICIA.
	 */
	public void decisaoMaoOnze() {
		if (!isComando()) return;
		
		Sala4MesaFachada mesa = new Sala4MesaFachada(this.mesaId);
		
		// IMPAR is tested first, so at 11-11 only this branch runs.
		if (pontuacao.getPlacarDuplaImpar() == 11) {
			if ((!jogador1JogarMaoOnze) && (!jogador3JogarMaoOnze)) {
				// With all three rounds credited to seat 2, gravarVencedor counts PAR 2-0 after
				// two rounds and adds pontuacao.getPontos() to PAR's placar.
				ganhadorRodada.setRodada1GanhadorJogadorID(mesa.getJogador2ID());
				ganhadorRodada.setRodada2GanhadorJogadorID(mesa.getJogador2ID());
				ganhadorRodada.setRodada3GanhadorJogadorID(mesa.getJogador2ID());
				gravarVencedor();
			} else {
				pontuacao.setPontos(3);
				ProcessamentoEnvio.getInstancia().enviar(pontuacao);
				ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.DEFINIR_JOGADOR_INICIA));
			}
		} else if (pontuacao.getPlacarDuplaPar() == 11) {
			// This mirrors the IMPAR branch: declining hands every round to seat 1, so IMPAR
			// scores 2-0.
			if ((!jogador2JogarMaoOnze) && (!jogador4JogarMaoOnze)) {
				ganhadorRodada.setRodada1GanhadorJogadorID(mesa.getJogador1ID());
				ganhadorRodada.setRodada2GanhadorJogadorID(mesa.getJogador1ID());
				ganhadorRodada.setRodada3GanhadorJogadorID(mesa.getJogador1ID());
				gravarVencedor();
			} else {
				pontuacao.setPontos(3);
				ProcessamentoEnvio.getInstancia().enviar(pontuacao);
				ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.DEFINIR_JOGADOR_INICIA));
			}
		}
	}

	/**
	 * Builds the end-of-match prompt with this seat's nickname. VISITANTE uses seat 1's name, and
	 * the win or loss wording follows isGanhouPartida.
	 */
	@Override
	public String mensagemFimPartida() {
		String retorno;
		String apelidoVoce;
		Sala4MesaFachada mesa = new Sala4MesaFachada(this.mesaId);
		
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.VISITANTE)) {
			apelidoVoce = mesa.getNomeJogadorPosicao1();
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			apelidoVoce = mesa.getNomeJogadorPosicao2();
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			apelidoVoce = mesa.getNomeJogadorPosicao3();
		} else {
			apelidoVoce = mesa.getNomeJogadorPosicao4();
		}
		
		if (this.isGanhouPartida()) {
			retorno = "Parabéns " + apelidoVoce + ",\nvocês ganharam essa partida.\n\nDeseja jogar outra partida ?";
		} else {
			retorno = apelidoVoce + ",\nvocês perderam essa partida.\n\nDeseja jogar outra partida ?";
		}
		
		return retorno;
	}
	
	/**
	 * Tells whether the given relative position currently holds the highest card of the round in
	 * progress, with ties counting as highest (>=). The scoring works like calcularGanhadorRodada,
	 * but on positions relative to this seat and on a round that may be only partly played.
	 */
	public boolean maiorCartaRodada(JogadorMesaType posicaoJogador) {
		AndamentoRodadaTrucoType tipoRodada;
		
		if (andamentoType.getRodada() == 1) {
			tipoRodada = AndamentoRodadaTrucoType.PRIMEIRA;
		} else if (andamentoType.getRodada() == 2) {
			tipoRodada = AndamentoRodadaTrucoType.SEGUNDA;
		} else {
			tipoRodada = AndamentoRodadaTrucoType.TERCEIRA;
		}
		
		int voceCarta = cartaJogadaRodadaTruco.getCartaRodada(tipoRodada, JogadorMesaType.VOCE).getId();
		int oponenteDireitaCarta = cartaJogadaRodadaTruco.getCartaRodada(tipoRodada, JogadorMesaType.DIREITA).getId();
		int parceiroCarta = cartaJogadaRodadaTruco.getCartaRodada(tipoRodada, JogadorMesaType.PARCEIRO).getId();
		int oponenteEsquerdaCarta = cartaJogadaRodadaTruco.getCartaRodada(tipoRodada, JogadorMesaType.ESQUERDA).getId();
		int voceCartaAntes = voceCarta;
		int oponenteDireitaCartaAntes = oponenteDireitaCarta;
		int parceiroCartaAntes = parceiroCarta;
		int oponenteEsquerdaCartaAntes = oponenteEsquerdaCarta;
		int cartaVira = cartasRodadaTruco.getViraCartaID();
		
		// A position that has not played, or has a non-positive id, is never the highest.
		if ((posicaoJogador == JogadorMesaType.VOCE) && (voceCarta <= 0)) return false;
		if ((posicaoJogador == JogadorMesaType.DIREITA) && (oponenteDireitaCarta <= 0)) return false;
		if ((posicaoJogador == JogadorMesaType.PARCEIRO) && (parceiroCarta <= 0)) return false;
		if ((posicaoJogador == JogadorMesaType.ESQUERDA) && (oponenteEsquerdaCarta <= 0)) return false;
		
		// Other unplayed seats sit at -100. The block step below is skipped for them, so -100
		// stays under every played card's value.
		if (voceCarta <= 0) voceCarta = -100;
		if (oponenteDireitaCarta <= 0) oponenteDireitaCarta = -100;
		if (parceiroCarta <= 0) parceiroCarta = -100;
		if (oponenteEsquerdaCarta <= 0) oponenteEsquerdaCarta = -100;
		
		if (cartaVira % 4 == 0) {
			cartaVira = (cartaVira / 4) - 1;
		} else {
			cartaVira = cartaVira / 4;
		}
		
		// The vira wraps from block 9 to -1, as in calcularGanhadorRodada, so block 0 follows
		// block 9.
		if (cartaVira == 9) cartaVira = -1;
		
		if (voceCarta > 0) {
			if (voceCarta % 4 == 0) {
				voceCarta = (voceCarta / 4) - 1;
			} else {
				voceCarta = voceCarta / 4;
			}
		}
		
		if (oponenteDireitaCarta > 0) {
			if (oponenteDireitaCarta % 4 == 0) {
				oponenteDireitaCarta = (oponenteDireitaCarta / 4) - 1;
			} else {
				oponenteDireitaCarta = oponenteDireitaCarta / 4;
			}
		}
		
		if (parceiroCarta > 0) {
			if (parceiroCarta % 4 == 0) {
				parceiroCarta = (parceiroCarta / 4) - 1;
			} else {
				parceiroCarta = parceiroCarta / 4;
			}
		}
		
		if (oponenteEsquerdaCarta > 0) {
			if (oponenteEsquerdaCarta % 4 == 0) {
				oponenteEsquerdaCarta = (oponenteEsquerdaCarta / 4) - 1;
			} else {
				oponenteEsquerdaCarta = oponenteEsquerdaCarta / 4;
			}
		}
		
		// Top-card scoring here is the same as in calcularGanhadorRodada, including 44 for the
		// last id of the vira's next block.
		if (JogoFachada.getJogoType() == JogoType.TRUCO) {
			if ((voceCarta - 1) == cartaVira) {
				voceCarta = 40 + (voceCartaAntes % 4);
				
				if (voceCarta == 40) {
					voceCarta = 44;
				}
			}
			
			if ((oponenteDireitaCarta - 1) == cartaVira) {
				oponenteDireitaCarta = 40 + (oponenteDireitaCartaAntes % 4);
				
				if (oponenteDireitaCarta == 40) {
					oponenteDireitaCarta = 44;
				}
			}
			
			if ((parceiroCarta - 1) == cartaVira) {
				parceiroCarta = 40 + (parceiroCartaAntes % 4);
				
				if (parceiroCarta == 40) {
					parceiroCarta = 44;
				}
			}
			
			if ((oponenteEsquerdaCarta - 1) == cartaVira) {
				oponenteEsquerdaCarta = 40 + (oponenteEsquerdaCartaAntes % 4);
				
				if (oponenteEsquerdaCarta == 40) {
					oponenteEsquerdaCarta = 44;
				}
			}
		} else {
			if (voceCartaAntes == CartaJogadaTrucoType.JOGOU_QUATRO_PAUS.getId()) {
				voceCarta = 44;
			}
			
			if (oponenteDireitaCartaAntes == CartaJogadaTrucoType.JOGOU_QUATRO_PAUS.getId()) {
				oponenteDireitaCarta = 44;
			}
			
			if (parceiroCartaAntes == CartaJogadaTrucoType.JOGOU_QUATRO_PAUS.getId()) {
				parceiroCarta = 44;
			}
			
			if (oponenteEsquerdaCartaAntes == CartaJogadaTrucoType.JOGOU_QUATRO_PAUS.getId()) {
				oponenteEsquerdaCarta = 44;
			}
			
			if (voceCartaAntes == CartaJogadaTrucoType.JOGOU_SETE_COPAS.getId()) {
				voceCarta = 43;
			}
			
			if (oponenteDireitaCartaAntes == CartaJogadaTrucoType.JOGOU_SETE_COPAS.getId()) {
				oponenteDireitaCarta = 43;
			}
			
			if (parceiroCartaAntes == CartaJogadaTrucoType.JOGOU_SETE_COPAS.getId()) {
				parceiroCarta = 43;
			}
			
			if (oponenteEsquerdaCartaAntes == CartaJogadaTrucoType.JOGOU_SETE_COPAS.getId()) {
				oponenteEsquerdaCarta = 43;
			}
			
			if (voceCartaAntes == CartaJogadaTrucoType.JOGOU_AZ_ESPADAS.getId()) {
				voceCarta = 42;
			}
			
			if (oponenteDireitaCartaAntes == CartaJogadaTrucoType.JOGOU_AZ_ESPADAS.getId()) {
				oponenteDireitaCarta = 42;
			}
			
			if (parceiroCartaAntes == CartaJogadaTrucoType.JOGOU_AZ_ESPADAS.getId()) {
				parceiroCarta = 42;
			}
			
			if (oponenteEsquerdaCartaAntes == CartaJogadaTrucoType.JOGOU_AZ_ESPADAS.getId()) {
				oponenteEsquerdaCarta = 42;
			}
			
			if (voceCartaAntes == CartaJogadaTrucoType.JOGOU_SETE_OUROS.getId()) {
				voceCarta = 41;
			}
			
			if (oponenteDireitaCartaAntes == CartaJogadaTrucoType.JOGOU_SETE_OUROS.getId()) {
				oponenteDireitaCarta = 41;
			}
			
			if (parceiroCartaAntes == CartaJogadaTrucoType.JOGOU_SETE_OUROS.getId()) {
				parceiroCarta = 41;
			}
			
			if (oponenteEsquerdaCartaAntes == CartaJogadaTrucoType.JOGOU_SETE_OUROS.getId()) {
				oponenteEsquerdaCarta = 41;
			}
		}
		
		// Ties count as highest here, while calcularGanhadorRodada needs a strict maximum or
		// settles ties by team.
		if (posicaoJogador == JogadorMesaType.VOCE) {
			if (voceCarta >= oponenteDireitaCarta && voceCarta >= parceiroCarta && voceCarta >= oponenteEsquerdaCarta) {
				return true;
			} else {
				return false;
			}
		} else if (posicaoJogador == JogadorMesaType.DIREITA) {
			if (oponenteDireitaCarta >= voceCarta && oponenteDireitaCarta >= parceiroCarta && oponenteDireitaCarta >= oponenteEsquerdaCarta) {
				return true;
			} else {
				return false;
			}
		} else if (posicaoJogador == JogadorMesaType.PARCEIRO) {
			if (parceiroCarta >= voceCarta && parceiroCarta >= oponenteDireitaCarta && parceiroCarta >= oponenteEsquerdaCarta) {
				return true;
			} else {
				return false;
			}
		} else {
			if (oponenteEsquerdaCarta >= voceCarta && oponenteEsquerdaCarta >= oponenteDireitaCarta && oponenteEsquerdaCarta >= parceiroCarta) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Command-seat trigger for scoring. It derives the round from the current andamento, returns
	 * for any andamento outside rounds 1 to 3, and waits until all four seats have a non-zero card
	 * before calling calcularGanhadorRodada.
	 */
	public void verificarGanhadorRodada() {
		if (!isComando()) return;
		
		AndamentoRodadaTrucoType tipoRodada;
		
		if (andamentoType.getRodada() == 1) {
			tipoRodada = AndamentoRodadaTrucoType.PRIMEIRA;
		} else if (andamentoType.getRodada() == 2) {
			tipoRodada = AndamentoRodadaTrucoType.SEGUNDA;
		} else if (andamentoType.getRodada() == 3) {
			tipoRodada = AndamentoRodadaTrucoType.TERCEIRA;
		} else {
			return;
		}
		
		int cartaJogador1 = cartaJogadaRodadaTruco.getCartaRodada(tipoRodada, CadeiraMesaType.CADEIRA1).getId();
		int cartaJogador2 = cartaJogadaRodadaTruco.getCartaRodada(tipoRodada, CadeiraMesaType.CADEIRA2).getId();
		int cartaJogador3 = cartaJogadaRodadaTruco.getCartaRodada(tipoRodada, CadeiraMesaType.CADEIRA3).getId();
		int cartaJogador4 = cartaJogadaRodadaTruco.getCartaRodada(tipoRodada, CadeiraMesaType.CADEIRA4).getId();
		
		// Negative ids count as played here, and calcularGanhadorRodada then gives them the bottom
		// value.
		if (cartaJogador1 == 0 || cartaJogador2 == 0 || cartaJogador3 == 0 || cartaJogador4 == 0) {
			return;
		}
		
		// Each branch passes tipoRodada through unchanged.
		if (tipoRodada == AndamentoRodadaTrucoType.PRIMEIRA) {
			this.calcularGanhadorRodada(AndamentoRodadaTrucoType.PRIMEIRA);
		} else if (tipoRodada == AndamentoRodadaTrucoType.SEGUNDA) {
			this.calcularGanhadorRodada(AndamentoRodadaTrucoType.SEGUNDA);
		} else {
			this.calcularGanhadorRodada(AndamentoRodadaTrucoType.TERCEIRA);
		}
	}
	
	/**
	 * Decides whether to show the answer screen for a call. It is hidden once respondeuChamada is
	 * set, or when the latest call at the current stake came from this seat or its partner.
	 * Example: at stake 1 with the partner's TRUCO stored it returns false, and with an opponent's
	 * TRUCO it returns true; with no call at all it also returns true.
	 */
	public boolean mostrarTelaChamada() {
		if (respondeuChamada) return false;
		
		if (((pontuacao.getPontos() == 1) || (pontuacao.getPontos() == 2)) && (isVoceTrucou() || isParceiroTrucou())) {
			return false;
		}
		
		if (((pontuacao.getPontos() == 3) || (pontuacao.getPontos() == 4)) && (isVocePediuSeis() || isParceiroPediuSeis())) {
			return false;
		}
		
		if (((pontuacao.getPontos() == 6) || (pontuacao.getPontos() == 7)) && (isVocePediuNove() || isParceiroPediuNove())) {
			return false;
		}
		
		if (((pontuacao.getPontos() == 9) || (pontuacao.getPontos() == 10)) && (isVocePediuDoze() || isParceiroPediuDoze())) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * True for a seat of a team at exactly 11 that has not answered yet. At 11-11 all four seats
	 * qualify.
	 */
	public boolean mostrarTelaMaoOnze() {
		return ((pontuacao.getPlacarDuplaImpar() == 11) && (cadeiraMesaType == CadeiraMesaType.CADEIRA1) && (!jogador1RespondeuMaoOnze)) || 
			   ((pontuacao.getPlacarDuplaPar() == 11) && (cadeiraMesaType == CadeiraMesaType.CADEIRA2) && (!jogador2RespondeuMaoOnze)) ||
			   ((pontuacao.getPlacarDuplaImpar() == 11) && (cadeiraMesaType == CadeiraMesaType.CADEIRA3) && (!jogador3RespondeuMaoOnze)) ||
			   ((pontuacao.getPlacarDuplaPar() == 11) && (cadeiraMesaType == CadeiraMesaType.CADEIRA4) && (!jogador4RespondeuMaoOnze));
	}

	/**
	 * The partner is seat 3 for seat 1, 4 for 2, 1 for 3 and 2 for 4. Until that partner's flag is
	 * set, or for any other seat value, the "not answered yet" text is returned.
	 */
	public String respostaParceiroMaoOnze() {
		String respostaParceiro = "Seu parceiro ainda não respondeu";
		
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) && (jogador3RespondeuMaoOnze)) {
			if (jogador3JogarMaoOnze) {
				respostaParceiro = "Seu parceiro aceitou jogar";
			} else {
				respostaParceiro = "Seu parceiro decidiu correr";
			}
		} else if ((cadeiraMesaType == CadeiraMesaType.CADEIRA2) && (jogador4RespondeuMaoOnze)) {
			if (jogador4JogarMaoOnze) {
				respostaParceiro = "Seu parceiro aceitou jogar";
			} else {
				respostaParceiro = "Seu parceiro decidiu correr";
			}
		} else if ((cadeiraMesaType == CadeiraMesaType.CADEIRA3) && (jogador1RespondeuMaoOnze)) {
			if (jogador1JogarMaoOnze) {
				respostaParceiro = "Seu parceiro aceitou jogar";
			} else {
				respostaParceiro = "Seu parceiro decidiu correr";
			}
		} else if ((cadeiraMesaType == CadeiraMesaType.CADEIRA4) && (jogador2RespondeuMaoOnze)) {
			if (jogador2JogarMaoOnze) {
				respostaParceiro = "Seu parceiro aceitou jogar";
			} else {
				respostaParceiro = "Seu parceiro decidiu correr";
			}
		}
		
		return respostaParceiro;
	}
	
	/**
	 * All four flags are required, including those of the seats whose team is not at 11.
	 */
	public boolean isTodosResponderamMaoOnze() {
		return ((jogador1RespondeuMaoOnze) && (jogador2RespondeuMaoOnze) && (jogador3RespondeuMaoOnze) && (jogador4RespondeuMaoOnze));
	}
	
	/**
	 * Seats 1 and 3 win with IMPAR. Every other seat value, VISITANTE included, is checked against
	 * PAR.
	 */
	public boolean isGanhouRodada(AndamentoRodadaTrucoType jogandoRodadarodada) {
		if ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.CADEIRA3)) {		
			return (vencedor(jogandoRodadarodada) == DuplaVencedorTrucoType.IMPAR);
		}
		
		return (vencedor(jogandoRodadarodada) == DuplaVencedorTrucoType.PAR);
	}
	
	/**
	 * True only for a stored tie (-1). An unplayed round reads NENHUM and does not count.
	 */
	public boolean isEmpatouRodada(AndamentoRodadaTrucoType jogandoRodadarodada) {
		return (vencedor(jogandoRodadarodada) == DuplaVencedorTrucoType.EMPATE);
	}

	/**
	 * AVALIAR A PARTIDA
	 * */
	public boolean isChamouUltimaVez(CadeiraMesaType cadeiraMesaTypeVerificar) {
		// Answers whether the team of cadeiraMesaTypeVerificar made the most recent call. A
		// still-pending call decides first; otherwise the finished call that matches the current
		// stake decides. A stake of 12 returns true at once.
		if (pontuacao.getPontos() == 12) {
			// quando pediram doze é por que ja foi respondido truco, 6 e 9
			return true;
		}
		
		// se o jogador a ser verificado estiver no mesmo lado do que esta jogando
		boolean verificarNos = false;
		
		// verificarNos is true when the checked seat sits on this instance's team. If this
		// instance's seat is outside 1 to 4, verificarNos stays false.
		if (((cadeiraMesaTypeVerificar == CadeiraMesaType.CADEIRA1) || (cadeiraMesaTypeVerificar == CadeiraMesaType.CADEIRA3)) &&
			((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.CADEIRA3))) {
			verificarNos = true;
		}
		
		if (((cadeiraMesaTypeVerificar == CadeiraMesaType.CADEIRA2) || (cadeiraMesaTypeVerificar == CadeiraMesaType.CADEIRA4)) &&
			((cadeiraMesaType == CadeiraMesaType.CADEIRA2) || (cadeiraMesaType == CadeiraMesaType.CADEIRA4))) {
			verificarNos = true;
		}
		
		/**
		 * Regras
		 * quando nos
		 * 	quando parceiro ou voce pediu algo nao pode pedir outra coisa
		 * 	qualquer coisa que o oponente tenha pedido podemos pedir algo superior
		 * 	quando pediram algo superior a ultimo chamado permitir pedir
		 * quando eles
		 * 	quando parceiro ou voce pediu algo nao pode pedir outra coisa
		 * 	qualquer coisa que o oponente tenha pedido nao podemos pedir algo superior
		 * 	quando pediram algo superior a ultimo chamado nao permitir pedir
		 * */
		if (verificarNos) {
			// Example: at stake 6, with the partner's SEIS stored and nothing pending, this path
			// reaches the seis test and returns true.
			if (isVoceTrucando() || isParceiroTrucando() || isVocePedindoSeis() || isParceiroPedindoSeis() || isVocePedindoNove() || isParceiroPedindoNove() || isVocePedindoDoze() || isParceiroPedindoDoze()) {
				return true;
			} else if (isOponenteDireitaTrucando() || isOponenteEsquerdaTrucando() || isOponenteDireitaPedindoSeis() || isOponenteEsquerdaPedindoSeis() || isOponenteDireitaPedindoNove() || isOponenteEsquerdaPedindoNove() || isOponenteDireitaPedindoDoze() || isOponenteEsquerdaPedindoDoze()) {
				return false;
			} else if ((pontuacao.getPontos() == 12) && (isVocePediuDoze() || isParceiroPediuDoze())) {
				return true;
			} else if ((pontuacao.getPontos() == 12) && (isOponenteDireitaPediuDoze() || isOponenteEsquerdaPediuDoze())) {
				return false;
			} else if (((pontuacao.getPontos() == 9) || (pontuacao.getPontos() == 10)) && (isVocePediuNove() || isParceiroPediuNove())) {
				return true;
			} else if (((pontuacao.getPontos() == 9) || (pontuacao.getPontos() == 10)) && (isOponenteDireitaPediuNove() || isOponenteEsquerdaPediuNove())) {
				return false;
			} else if (((pontuacao.getPontos() == 6) || (pontuacao.getPontos() == 7)) && (isVocePediuSeis() || isParceiroPediuSeis())) {
				return true;
			} else if (((pontuacao.getPontos() == 6) || (pontuacao.getPontos() == 7)) && (isOponenteDireitaPediuSeis() || isOponenteEsquerdaPediuSeis())) {
				return false;
			} else if (((pontuacao.getPontos() == 3) || (pontuacao.getPontos() == 4)) && (isVoceTrucou() || isParceiroTrucou())) {
				return true;
			} else if (((pontuacao.getPontos() == 3) || (pontuacao.getPontos() == 4)) && (isOponenteDireitaTrucou() || isOponenteEsquerdaTrucou())) {
				return false;
			}
		} else {
			// This mirrors the branch above for a seat on the other team, so the same call state
			// gives the opposite answer.
			if (isVoceTrucando() || isParceiroTrucando() || isVocePedindoSeis() || isParceiroPedindoSeis() || isVocePedindoNove() || isParceiroPedindoNove() || isVocePedindoDoze() || isParceiroPedindoDoze()) {
				return false;
			} else if (isOponenteDireitaTrucando() || isOponenteEsquerdaTrucando() || isOponenteDireitaPedindoSeis() || isOponenteEsquerdaPedindoSeis() || isOponenteDireitaPedindoNove() || isOponenteEsquerdaPedindoNove() || isOponenteDireitaPedindoDoze() || isOponenteEsquerdaPedindoDoze()) {
				return true;
			} else if (((pontuacao.getPontos() == 12) || (pontuacao.getPontos() == 13)) && (isVocePediuDoze() || isParceiroPediuDoze())) {
				return false;
			} else if (((pontuacao.getPontos() == 12) || (pontuacao.getPontos() == 13)) && (isOponenteDireitaPediuDoze() || isOponenteEsquerdaPediuDoze())) {
				return true;
			} else if (((pontuacao.getPontos() == 9) || (pontuacao.getPontos() == 10)) && (isVocePediuNove() || isParceiroPediuNove())) {
				return false;
			} else if (((pontuacao.getPontos() == 9) || (pontuacao.getPontos() == 10)) && (isOponenteDireitaPediuNove() || isOponenteEsquerdaPediuNove())) {
				return true;
			} else if (((pontuacao.getPontos() == 6) || (pontuacao.getPontos() == 7)) && (isVocePediuSeis() || isParceiroPediuSeis())) {
				return false;
			} else if (((pontuacao.getPontos() == 6) || (pontuacao.getPontos() == 10)) && (isOponenteDireitaPediuSeis() || isOponenteEsquerdaPediuSeis())) {
				return true;
			} else if (((pontuacao.getPontos() == 3) || (pontuacao.getPontos() == 4)) && (isVoceTrucou() || isParceiroTrucou())) {
				return false;
			} else if (((pontuacao.getPontos() == 3) || (pontuacao.getPontos() == 4)) && (isOponenteDireitaTrucou() || isOponenteEsquerdaTrucou())) {
				return true;
			}
		}
		
		// Without any matching call, for example at stake 1 with no truco, the result is false.
		return false;
	}

	/**
	 * Marks only this seat's own flag. VISITANTE and NENHUM change nothing.
	 */
	public void respondeuMaoOnze() {
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {
			this.setJogador1RespondeuMaoOnze(true);
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			this.setJogador2RespondeuMaoOnze(true);
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			this.setJogador3RespondeuMaoOnze(true);
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA4) {
			this.setJogador4RespondeuMaoOnze(true);
		}
	}
	
	/**
	 * Only rounds still at 0 are filled, so rounds already won, or tied at -1, keep their result.
	 */
	private void gravarGanhadorRodadasQuandoCorre(long jogadorId) {
		if (ganhadorRodada.getRodada1GanhadorJogadorID() == 0) {
			ganhadorRodada.setRodada1GanhadorJogadorID(jogadorId);
		}
		
		if (ganhadorRodada.getRodada2GanhadorJogadorID() == 0) {
			ganhadorRodada.setRodada2GanhadorJogadorID(jogadorId);
		}
		
		if (ganhadorRodada.getRodada3GanhadorJogadorID() == 0) {
			ganhadorRodada.setRodada3GanhadorJogadorID(jogadorId);
		}
	}

	/**
	 * True when both teams are at 11. distribuicaoCartas then skips the MaoOnze question.
	 */
	public boolean isJogarEscuro() {
		return ((pontuacao.getPlacarDuplaImpar() == 11) && (pontuacao.getPlacarDuplaPar() == 11));
	}

	/**
	 * True when at least one team is at 11. distribuicaoCartas asks the MaoOnze question only when
	 * exactly one team is.
	 */
	public boolean isMaoOnze() {
		return ((pontuacao.getPlacarDuplaImpar() == 11) || (pontuacao.getPlacarDuplaPar() == 11));
	}

	/**
	 * Deal step. The command seat draws the hands with SorteioCartasTruco and records that it
	 * processed; other instances only record. Once everyone has processed, the command seat sends
	 * DISTRIBUIR_CARTA. synchronized keeps two threads on this instance from drawing or recording
	 * at the same time.
	 */
	public synchronized void processarEstadoSortearCartas() {
		// verificar se todos os jogadores ja processaram o andamento atual
		if (this.isComando() && this.isTodosProcessaramAndamento()) {
			// This test does not return, so the same call can still reach the processing step
			// below.
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.DISTRIBUIR_CARTA));
		}
		
		// Each instance records the current andamento only once.
		if (this.isVoceProcessouAndamento()) {
			return;
		}
		
		if (this.isComando()) {
			SorteioCartasTruco sorteioCartasTruco = new SorteioCartasTruco();
			// The drawn form replaces cartasRodadaTruco outright on the command seat, before it
			// records processing.
			cartasRodadaTruco = sorteioCartasTruco.sorteio();
			this.gravarProcessamento();
		} else if (cartasRodadaTruco != null) {
			// Other instances record only while they hold a cartasRodadaTruco form.
			this.gravarProcessamento();
		}
	}

	/**
	 * After dealing, the command seat sends QUESTIONAR_MAO_ONZE when exactly one team is at 11,
	 * and DEFINIR_JOGADOR_INICIA otherwise, 11-11 included. Other instances just record processing
	 * once.
	 */
	public void distribuicaoCartas() {
		// verificar se todos os jogadores ja processaram o andamento atual
		if (this.isComando() && this.isTodosProcessaramAndamento()) {
			// Example: 11-7 asks the MaoOnze question, while 11-11 and 10-9 go straight to
			// choosing the starter.
			if (((pontuacao.getPlacarDuplaImpar() == 11) && (pontuacao.getPlacarDuplaPar() < 11)) ||
				((pontuacao.getPlacarDuplaPar() == 11) && (pontuacao.getPlacarDuplaImpar() < 11))) {
				ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.QUESTIONAR_MAO_ONZE));
			} else {
				ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.DEFINIR_JOGADOR_INICIA));
			}
			
			return;
		}
		
		if (this.isVoceProcessouAndamento()) {
			return;
		}
		
		this.gravarProcessamento();
	}
	
	/**
	 * Sends the round-1 turn for the start seat stored by iniciarRodada, then the start-position
	 * form. Unlike ganhadorRodada, the andamento goes out before the form here.
	 */
	public void definicaoJogadorInicia() {
		// verificar se todos os jogadores ja processaram o andamento atual
		if (!this.isComando() || !this.isTodosProcessaramAndamento()) {
			return;
		}
		
		// A start value matching none of the first three ordinals sends JOGAR_RODADA1_JOGADOR4.
		if (posicaoInicia.getRodada1PosicaoInicia() == CadeiraMesaType.CADEIRA1.ordinal()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA1_JOGADOR1));
		} else if (posicaoInicia.getRodada1PosicaoInicia() == CadeiraMesaType.CADEIRA2.ordinal()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA1_JOGADOR2));
		} else if (posicaoInicia.getRodada1PosicaoInicia() == CadeiraMesaType.CADEIRA3.ordinal()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA1_JOGADOR3));
		} else {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGAR_RODADA1_JOGADOR4));
		}
		
		ProcessamentoEnvio.getInstancia().enviar(posicaoInicia);
	}
	
	/**
	 * Ends a hand on the command seat. Above 11 (12 or more), the match result is stored through
	 * ConsumoRestSingleton and GRAVAR_PARTIDA follows; otherwise INICIAR_RODADA starts the next
	 * hand.
	 */
	@Override
	public void finalizarRodada() {
		// verificar se todos os jogadores ja processaram o andamento atual
		if (!this.isComando() || !this.isTodosProcessaramAndamento()) {
			return;
		}
		
		if ((pontuacao.getPlacarDuplaImpar() > 11) || (pontuacao.getPlacarDuplaPar() > 11)) {
			Sala4MesaFachada mesa = new Sala4MesaFachada(this.mesaId);
			// The game type is sent as its ordinal, followed by the table id, the four seat ids in
			// order, and the IMPAR then PAR placar.
			ConsumoRestSingleton.getInstancia().gravarPartidaTruco(JogoFachada.getJogoType().ordinal(), mesaId, mesa.getJogador1ID(), mesa.getJogador2ID(), mesa.getJogador3ID(), mesa.getJogador4ID(), pontuacao.getPlacarDuplaImpar(), pontuacao.getPlacarDuplaPar());
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.GRAVAR_PARTIDA));
		} else {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.INICIAR_RODADA));
		}
	}
	
	/**
	 * On the command seat, once all have processed, moves the first-round starter one seat on and
	 * asks for a new draw. Other instances record processing once, and only while no card is being
	 * dealt.
	 */
	@Override
	public void iniciarRodada() {
		// verificar se todos os jogadores ja processaram o andamento atual
		if (this.isComando() && this.isTodosProcessaramAndamento()) {
			// A start value of 0, or the fourth seat's ordinal, moves to seat 1. Otherwise seat 1
			// goes to seat 2 and seat 2 to seat 3, and any other value goes to seat 4.
			if ((posicaoInicia.getRodada1PosicaoInicia() == 0) || (posicaoInicia.getRodada1PosicaoInicia() == CadeiraMesaType.CADEIRA4.ordinal())) {
				posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA1.ordinal());
			} else {
				if (posicaoInicia.getRodada1PosicaoInicia() == CadeiraMesaType.CADEIRA1.ordinal()) {
					posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA2.ordinal());
				} else if (posicaoInicia.getRodada1PosicaoInicia() == CadeiraMesaType.CADEIRA2.ordinal()) {
					posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA3.ordinal());
				} else {
					posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA4.ordinal());
				}
			}
			
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.SORTEAR_CARTAS));
			return;
		}
		
		if (this.isVoceProcessouAndamento()) {
			return;
		}
		
		// limparVariaveisInicioRodada resets cartaDistribuindo to 0. While it is non-zero, this
		// instance does not record.
		if (cartaDistribuindo == 0) {
			this.gravarProcessamento();
		}
	}

	@Override
	public boolean isComando() {
		// Only the seat-1 instance drives the flow. Every other seat value, VISITANTE included,
		// returns false, so all isComando-gated methods do nothing there.
		return (cadeiraMesaType == CadeiraMesaType.CADEIRA1);
	}
	
	/**
	 * Looks only at cards still in this seat's hand (listagemCartas drops those already played)
	 * and classifies each against the vira with CartaTruco.tipo.
	 */
	public boolean isZap() {
		List<Integer> listaCartas = listagemCartas(JogadorMesaType.VOCE);
		
		for (int carta : listaCartas) {
			if (CartaTruco.tipo(cartasRodadaTruco.getViraCartaID(), carta) == SinalTrucoType.ZAP) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Same check on the partner's remaining dealt cards, which carregarCarta reads from the shared
	 * form.
	 */
	public boolean isZapParceiro() {
		List<Integer> listaCartas = listagemCartas(JogadorMesaType.PARCEIRO);
		
		for (int carta : listaCartas) {
			if (CartaTruco.tipo(cartasRodadaTruco.getViraCartaID(), carta) == SinalTrucoType.ZAP) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * True when either member of this seat's pair still holds the card.
	 */
	public boolean isZapDupla() {
		return (isZap() || isZapParceiro());
	}
	
	/**
	 * Same remaining-hand scan for ESCORPETA.
	 */
	public boolean isEscorpeta() {
		List<Integer> listaCartas = listagemCartas(JogadorMesaType.VOCE);
		
		for (int carta : listaCartas) {
			if (CartaTruco.tipo(cartasRodadaTruco.getViraCartaID(), carta) == SinalTrucoType.ESCORPETA) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Partner's remaining hand, checked for ESCORPETA.
	 */
	public boolean isEscorpetaParceiro() {
		List<Integer> listaCartas = listagemCartas(JogadorMesaType.PARCEIRO);
		
		for (int carta : listaCartas) {
			if (CartaTruco.tipo(cartasRodadaTruco.getViraCartaID(), carta) == SinalTrucoType.ESCORPETA) {
				return true;
			}
		}
		
		return false;
	}
	
	public boolean isEscorpetaDupla() {
		return (isEscorpeta() || isEscorpetaParceiro());
	}
	
	/**
	 * Same remaining-hand scan for ESPADA.
	 */
	public boolean isEspada() {
		List<Integer> listaCartas = listagemCartas(JogadorMesaType.VOCE);
		
		for (int carta : listaCartas) {
			if (CartaTruco.tipo(cartasRodadaTruco.getViraCartaID(), carta) == SinalTrucoType.ESPADA) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Partner's remaining hand, checked for ESPADA.
	 */
	public boolean isEspadaParceiro() {
		List<Integer> listaCartas = listagemCartas(JogadorMesaType.PARCEIRO);
		
		for (int carta : listaCartas) {
			if (CartaTruco.tipo(cartasRodadaTruco.getViraCartaID(), carta) == SinalTrucoType.ESPADA) {
				return true;
			}
		}
		
		return false;
	}
	
	public boolean isEspadaDupla() {
		return (isEspada() || isEspadaParceiro());
	}
	
	/**
	 * Same remaining-hand scan for OURINHO.
	 */
	public boolean isOurinho() {
		List<Integer> listaCartas = listagemCartas(JogadorMesaType.VOCE);
		
		for (int carta : listaCartas) {
			if (CartaTruco.tipo(cartasRodadaTruco.getViraCartaID(), carta) == SinalTrucoType.OURINHO) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Partner's remaining hand, checked for OURINHO.
	 */
	public boolean isOurinhoParceiro() {
		List<Integer> listaCartas = listagemCartas(JogadorMesaType.PARCEIRO);
		
		for (int carta : listaCartas) {
			if (CartaTruco.tipo(cartasRodadaTruco.getViraCartaID(), carta) == SinalTrucoType.OURINHO) {
				return true;
			}
		}
		
		return false;
	}
	
	public boolean isOurinhoDupla() {
		return (isOurinho() || isOurinhoParceiro());
	}

	public boolean isAz() {
		// Returns false outright when the vira has the same peso as JOGOU_REIS_OUROS, before the
		// hand is scanned.
		if (CartaTruco.getCartaJogadaTrucoType(cartasRodadaTruco.getViraCartaID()).getPeso() == CartaJogadaTrucoType.JOGOU_REIS_OUROS.getPeso()) {
			return false;
		}
		
		List<Integer> listaCartas = listagemCartas(JogadorMesaType.VOCE);
		
		for (int carta : listaCartas) {
			if (CartaTruco.tipo(cartasRodadaTruco.getViraCartaID(), carta) == SinalTrucoType.AZ) {
				return true;
			}
		}
		
		return false;
	}

	public boolean isDois() {
		// Returns false outright when the vira's peso equals JOGOU_AZ_OUROS's.
		if (CartaTruco.getCartaJogadaTrucoType(cartasRodadaTruco.getViraCartaID()).getPeso() == CartaJogadaTrucoType.JOGOU_AZ_OUROS.getPeso()) {
			return false;
		}
		
		List<Integer> listaCartas = listagemCartas(JogadorMesaType.VOCE);
		
		for (int carta : listaCartas) {
			if (CartaTruco.tipo(cartasRodadaTruco.getViraCartaID(), carta) == SinalTrucoType.DOIS) {
				return true;
			}
		}
		
		return false;
	}
	
	public boolean isTres() {
		// Returns false outright when the vira's peso equals JOGOU_DOIS_OUROS's.
		if (CartaTruco.getCartaJogadaTrucoType(cartasRodadaTruco.getViraCartaID()).getPeso() == CartaJogadaTrucoType.JOGOU_DOIS_OUROS.getPeso()) {
			return false;
		}
		
		List<Integer> listaCartas = listagemCartas(JogadorMesaType.VOCE);
		
		for (int carta : listaCartas) {
			if (CartaTruco.tipo(cartasRodadaTruco.getViraCartaID(), carta) == SinalTrucoType.TRES) {
				return true;
			}
		}
		
		return false;
	}
	
	public boolean isCasalMaior() {
		// Both cards must be in this seat's own hand. The Dupla variants accept them split across
		// the pair.
		return (isZap() && isEscorpeta());
	}
	
	public boolean isCasalMaiorDupla() {
		// Each card may come from either partner. For example, Zap held by the partner and
		// Escorpeta held here counts.
		return ((isZap() || isZapParceiro()) && (isEscorpeta() || isEscorpetaParceiro()));
	}
	
	public boolean isCasalMenor() {
		return (isEspada() && isOurinho());
	}
	
	public boolean isCasalMenorDupla() {
		return ((isEspada() || isEspadaParceiro()) && (isOurinho() || isOurinhoParceiro()));
	}
	
	public boolean isCasalPreto() {
		return (isZap() && isEspada());
	}
	
	public boolean isCasalPretoDupla() {
		return ((isZap() || isZapParceiro()) && (isEspada() || isEspadaParceiro()));
	}
	
	public boolean isCasalVermelho() {
		return (isEscorpeta() && isOurinho());
	}
	
	public boolean isCasalVermelhoDupla() {
		return ((isEscorpeta() || isEscorpetaParceiro()) && (isOurinho() || isOurinhoParceiro()));
	}
	
	public boolean isManilha() {
		// True when any of the four is in this seat's own hand. quantidadeManilhas counts them
		// instead of testing for any.
		return (isZap() || isEscorpeta() || isEspada() || isOurinho());
	}

	/**
	 * Returns a dealt card id by position relative to this seat: VOCE is the own seat, DIREITA the
	 * next, PARCEIRO two on and ESQUERDA the previous. Any seat value not matched as 1 to 3,
	 * VISITANTE included, is read as seat 4 here. Any posicaoCarta other than CARTA1 or CARTA2
	 * reads card 3.
	 */
	public int carregarCarta(JogadorMesaType posicaoJogador, PosicaoCartaMesaType posicaoCarta) {
		if (posicaoCarta == PosicaoCartaMesaType.CARTA1) {
			// Example: from seat 3, DIREITA returns seat 4's card, PARCEIRO seat 1's and ESQUERDA
			// seat 2's.
			if (posicaoJogador == JogadorMesaType.VOCE) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) return cartasRodadaTruco.getJogador1Carta1ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) return cartasRodadaTruco.getJogador2Carta1ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) return cartasRodadaTruco.getJogador3Carta1ID();
				return cartasRodadaTruco.getJogador4Carta1ID();
			} else if (posicaoJogador == JogadorMesaType.DIREITA) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) return cartasRodadaTruco.getJogador2Carta1ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) return cartasRodadaTruco.getJogador3Carta1ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) return cartasRodadaTruco.getJogador4Carta1ID();
				return cartasRodadaTruco.getJogador1Carta1ID();
			} else if (posicaoJogador == JogadorMesaType.PARCEIRO) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) return cartasRodadaTruco.getJogador3Carta1ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) return cartasRodadaTruco.getJogador4Carta1ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) return cartasRodadaTruco.getJogador1Carta1ID();
				return cartasRodadaTruco.getJogador2Carta1ID();
			} else {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) return cartasRodadaTruco.getJogador4Carta1ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) return cartasRodadaTruco.getJogador1Carta1ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) return cartasRodadaTruco.getJogador2Carta1ID();
				return cartasRodadaTruco.getJogador3Carta1ID();
			}
		} else if (posicaoCarta == PosicaoCartaMesaType.CARTA2) {
			if (posicaoJogador == JogadorMesaType.VOCE) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) return cartasRodadaTruco.getJogador1Carta2ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) return cartasRodadaTruco.getJogador2Carta2ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) return cartasRodadaTruco.getJogador3Carta2ID();
				return cartasRodadaTruco.getJogador4Carta2ID();
			} else if (posicaoJogador == JogadorMesaType.DIREITA) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) return cartasRodadaTruco.getJogador2Carta2ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) return cartasRodadaTruco.getJogador3Carta2ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) return cartasRodadaTruco.getJogador4Carta2ID();
				return cartasRodadaTruco.getJogador1Carta2ID();
			} else if (posicaoJogador == JogadorMesaType.PARCEIRO) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) return cartasRodadaTruco.getJogador3Carta2ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) return cartasRodadaTruco.getJogador4Carta2ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) return cartasRodadaTruco.getJogador1Carta2ID();
				return cartasRodadaTruco.getJogador2Carta2ID();
			} else {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) return cartasRodadaTruco.getJogador4Carta2ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) return cartasRodadaTruco.getJogador1Carta2ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) return cartasRodadaTruco.getJogador2Carta2ID();
				return cartasRodadaTruco.getJogador3Carta2ID();
				
			}
		} else {
			if (posicaoJogador == JogadorMesaType.VOCE) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) return cartasRodadaTruco.getJogador1Carta3ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) return cartasRodadaTruco.getJogador2Carta3ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) return cartasRodadaTruco.getJogador3Carta3ID();
				return cartasRodadaTruco.getJogador4Carta3ID();
			} else if (posicaoJogador == JogadorMesaType.DIREITA) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) return cartasRodadaTruco.getJogador2Carta3ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) return cartasRodadaTruco.getJogador3Carta3ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) return cartasRodadaTruco.getJogador4Carta3ID();
				return cartasRodadaTruco.getJogador1Carta3ID();
			} else if (posicaoJogador == JogadorMesaType.PARCEIRO) {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) return cartasRodadaTruco.getJogador3Carta3ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) return cartasRodadaTruco.getJogador4Carta3ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) return cartasRodadaTruco.getJogador1Carta3ID();
				return cartasRodadaTruco.getJogador2Carta3ID();
			} else {
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) return cartasRodadaTruco.getJogador4Carta3ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) return cartasRodadaTruco.getJogador1Carta3ID();
				if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) return cartasRodadaTruco.getJogador2Carta3ID();
				return cartasRodadaTruco.getJogador3Carta3ID();
			}
		}
	}

	/**
	 * The result ranges from 0 to 4, and each call rescans the remaining hand through the four
	 * checks.
	 */
	public int quantidadeManilhas() {
		int manilhas = 0;
		
		if (isZap()) {
			manilhas++;
		}
		
		if (isEscorpeta()) {
			manilhas++;
		}
		
		if (isEspada()) {
			manilhas++;
		}
		
		if (isOurinho()) {
			manilhas++;
		}
		
		return manilhas;
	}

	/**
	 * Builds the list of cards a relative position still holds: its three dealt ids minus any id
	 * played in the three rounds. Played ids may be stored negative, so they are compared by
	 * absolute value.
	 */
	private List<Integer> listagemCartas(JogadorMesaType posicaoJogador) {
		List<Integer> listaCartas = new ArrayList<Integer>();
		int carta1 = carregarCarta(posicaoJogador, PosicaoCartaMesaType.CARTA1);
		int carta2 = carregarCarta(posicaoJogador, PosicaoCartaMesaType.CARTA2);
		int carta3 = carregarCarta(posicaoJogador, PosicaoCartaMesaType.CARTA3);
		int rodada1 = cartaJogadaRodadaTruco.getCartaRodada(AndamentoRodadaTrucoType.PRIMEIRA, posicaoJogador).getId();
		int rodada2 = cartaJogadaRodadaTruco.getCartaRodada(AndamentoRodadaTrucoType.SEGUNDA, posicaoJogador).getId();
		int rodada3 = cartaJogadaRodadaTruco.getCartaRodada(AndamentoRodadaTrucoType.TERCEIRA, posicaoJogador).getId();
		
		// Example: a card stored as -23 for round 1 removes dealt card 23 from the list.
		if (rodada1 < 0) rodada1 *= -1;
		if (rodada2 < 0) rodada2 *= -1;
		if (rodada3 < 0) rodada3 *= -1;
		
		// An unplayed round holds 0, which removes nothing while the dealt ids are non-zero.
		if ((carta1 != rodada1) && (carta1 != rodada2) && (carta1 != rodada3)) {
			listaCartas.add(carta1);
		}
		
		if ((carta2 != rodada1) && (carta2 != rodada2) && (carta2 != rodada3)) {
			listaCartas.add(carta2);
		}
		
		if ((carta3 != rodada1) && (carta3 != rodada2) && (carta3 != rodada3)) {
			listaCartas.add(carta3);
		}
		
		return listaCartas;
	}

	/**
	 * Returns the seconds left of the 30-second turn, measured from dataHoraAcao to
	 * Horario.agora().
	 */
	@Override
	public double tempoRestanteSegundosEsperarJogar() {
		Calendar calendarHoraAcao = Calendar.getInstance();
		calendarHoraAcao.setTime(dataHoraAcao);
		Calendar calendarHoraAtual = Calendar.getInstance();
		calendarHoraAtual.setTime(Horario.agora());
		// At this point the value holds the elapsed milliseconds, not the time left.
		long tempoRestante = calendarHoraAtual.getTimeInMillis() - calendarHoraAcao.getTimeInMillis();
		
		// A negative elapsed time (the clock behind the action time) and anything past 30,000 ms
		// both give 0 left, which isJogarAgora reads as the limit reached.
		if (tempoRestante < 0) {
			tempoRestante = 0;
		} else if (tempoRestante > 30000) {
			tempoRestante = 0;
		} else {
			tempoRestante = 30000 - tempoRestante;
		}
		
		// Long division truncates: 12,400 ms elapsed leaves 17,600 ms, returned as 17.0.
		return tempoRestante / 1000L;
	}
	
	public AndamentoRodadaTrucoType getRodadaAtual() {
		// Indexes values() with the round number directly, so the constant returned depends on the
		// enum's declaration order. A number outside that range throws
		// ArrayIndexOutOfBoundsException.
		return AndamentoRodadaTrucoType.values()[andamentoType.getRodada()];
	}

	@Override
	public boolean isVoceEstaParticipandoJogo() {
		// Every instance reports taking part, VISITANTE included.
		return true;
	}
	
	@Override
	public boolean isGanhouPartida() {
		// The match is won above 11 (12 or more). Seats 1 and 3 share the IMPAR placar and seats 2
		// and 4 the PAR placar, so any other seat value never wins.
		if ((pontuacao.getPlacarDuplaImpar() > 11) && ((cadeiraMesaType == CadeiraMesaType.CADEIRA1) || (cadeiraMesaType == CadeiraMesaType.CADEIRA3))) {
			return true;
		} else if ((pontuacao.getPlacarDuplaPar() > 11) && ((cadeiraMesaType == CadeiraMesaType.CADEIRA2) || (cadeiraMesaType == CadeiraMesaType.CADEIRA4))) {
			return true;
		}
		
		return false;
	}
}
