/*
 * Lays out a domino chain on a pane, with the central piece at the pane's middle and one branch
 * growing east and another west. Going straight, a branch keeps a margin for turning. At that
 * margin it turns down on the right branch or up on the left, places one vertical piece, then
 * heads back the opposite way, snaking across the pane. The last position and heading of each
 * branch end are kept in two Ponta values, which centroDoAlvo and the target markers reuse to
 * compute where the next piece would land. Views are indexed by chain index so animarEntrada can
 * fly a placed piece in. desenhar must run first, since the ends are null before it.
 */
package br.com.calrerix.jogos.cartas.domino;

import br.com.calrerix.jogos.domino.Lado;
import br.com.calrerix.jogos.domino.Peca;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javafx.animation.Interpolator;
import javafx.animation.TranslateTransition;
import javafx.geometry.Point2D;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

public final class DesenhoTabuleiro {

	private static final double COMPRIMENTO = 64;
	private static final double LARGURA = 32;
	// Vetores na ordem das constantes LESTE, SUL, OESTE e NORTE.
	private static final int[][] DIRECOES = { { 1, 0 }, { 0, 1 }, { -1, 0 }, { 0, -1 } };
	private static final double RESERVA_CURVA = LARGURA;
	private static final double DURACAO_ENTRADA = 380;
	private static final int LESTE = 0, SUL = 1, OESTE = 2, NORTE = 3;

	/**
	 * Holds a piece's centre point and its width and height on screen. ao and transversal give the
	 * size along and across a heading.
	 */
	private record Posicao(double x, double y, double extensaoX, double extensaoY) {

		double ao(int direcao) {
			return isHorizontal(direcao) ? extensaoX : extensaoY;
		}

		double transversal(int direcao) {
			return isHorizontal(direcao) ? extensaoY : extensaoX;
		}

		boolean isCruzada(int direcao) {
			return transversal(direcao) > ao(direcao);
		}

		boolean isDentroDaMesa(Pane area) {
			return isDentroNoEixo(x, extensaoX, area.getPrefWidth(), 0)
					&& isDentroNoEixo(y, extensaoY, area.getPrefHeight(), 0);
		}

		/**
		 * This reserves 32 on the axis of travel so a straight piece still leaves room for the
		 * turn beside it.
		 */
		boolean isDentro(Pane area, int direcao) {
			double reservaX = isHorizontal(direcao) ? RESERVA_CURVA : 0;
			double reservaY = isHorizontal(direcao) ? 0 : RESERVA_CURVA;
			return isDentroNoEixo(x, extensaoX, area.getPrefWidth(), reservaX)
					&& isDentroNoEixo(y, extensaoY, area.getPrefHeight(), reservaY);
		}

		private static boolean isDentroNoEixo(double centro, double extensao, double limite, double reserva) {
			// Both edges must lie within reserve and limit minus reserve. For example, centre 600,
			// size 64, limit 640 and reserve 32 give a right edge of 632, which is past 608, so
			// the piece does not fit.
			if (centro - extensao / 2 < reserva) {
				return false;
			}
			return centro + extensao / 2 <= limite - reserva;
		}
	}

	/**
	 * horizontal remembers the last east or west heading so a vertical piece can turn back.
	 * sentido is 1 for the right branch and -1 for the left.
	 */
	private record Ponta(Posicao ultima, int direcao, int horizontal, int sentido) {
	}

	private record Passo(Posicao posicao, int direcao, int horizontal) {
	}

	private static final Color BORDA_ALVO = Color.web("#ffc857");
	private static final Color FUNDO_ALVO = Color.web("#ffc85726");
	private static final Color FUNDO_ALVO_ATIVO = Color.web("#ffc85785");

	private final Pane area;
	private final Map<Lado, Rectangle> alvos = new EnumMap<>(Lado.class);
	private final Map<Integer, ImageView> vistas = new HashMap<>();

	private int indiceCentral;
	private Ponta pontaEsquerda;
	private Ponta pontaDireita;

	public DesenhoTabuleiro(Pane area) {
		this.area = area;
	}

	public void desenhar(List<Peca> cadeia, int centro) {
		area.getChildren().clear();
		alvos.clear();
		vistas.clear();
		indiceCentral = centro;

		// With no pieces, both ends share one east-facing position one piece west of the centre,
		// sized as a normal piece, so the next step lands at the centre.
		if (cadeia.isEmpty()) {
			pontaDireita = new Ponta(dimensionar(area.getPrefWidth() / 2 - COMPRIMENTO, area.getPrefHeight() / 2, LESTE, false),
					LESTE, LESTE, 1);
			pontaEsquerda = pontaDireita;
			return;
		}

		Peca primeira = cadeia.get(centro);
		Posicao central = dimensionar(area.getPrefWidth() / 2, area.getPrefHeight() / 2, LESTE, primeira.isCarroca());
		exibir(centro, primeira, central, LESTE, 1, primeira.isCarroca());

		pontaDireita = desenharRamo(cadeia.subList(centro + 1, cadeia.size()), central, LESTE, 1);
		// The left part is walked from the centre outwards, so the chain order is reversed. Its
		// indices count down from centro.
		pontaEsquerda = desenharRamo(cadeia.subList(0, centro).reversed(), central, OESTE, -1);
	}

	public Point2D centroDoAlvo(Lado lado) {
		Posicao alvo = proximaPosicao(ponta(lado));
		return new Point2D(alvo.x(), alvo.y());
	}

	public void mostrarAlvos(Collection<Lado> lados) {
		ocultarAlvos();
		lados.forEach(this::exibirAlvo);
	}

	public void destacarAlvo(Optional<Lado> destacado) {
		alvos.forEach((lado, alvo) -> alvo.setFill(
				destacado.filter(lado::equals).isPresent() ? FUNDO_ALVO_ATIVO : FUNDO_ALVO));
	}

	public void ocultarAlvos() {
		area.getChildren().removeAll(alvos.values());
		alvos.clear();
	}

	private void exibirAlvo(Lado lado) {
		Posicao alvo = proximaPosicao(ponta(lado));
		Rectangle marca = new Rectangle(alvo.extensaoX(), alvo.extensaoY());
		marca.setLayoutX(alvo.x() - alvo.extensaoX() / 2);
		marca.setLayoutY(alvo.y() - alvo.extensaoY() / 2);
		marca.setArcWidth(8);
		marca.setArcHeight(8);
		marca.setFill(FUNDO_ALVO);
		marca.setStroke(BORDA_ALVO);
		marca.getStrokeDashArray().addAll(5d, 4d);
		marca.setMouseTransparent(true);
		alvos.put(lado, marca);
		area.getChildren().add(marca);
	}

	private Ponta ponta(Lado lado) {
		return lado == Lado.ESQUERDA ? pontaEsquerda : pontaDireita;
	}

	private Posicao proximaPosicao(Ponta ponta) {
		return darPasso(ponta, false).posicao();
	}

	private Passo darPasso(Ponta ponta, boolean cruzada) {
		Posicao reta = avancar(ponta.ultima(), ponta.direcao(), cruzada);
		// A crosswise double always goes straight. Vertical headings never go straight, so they
		// always curve.
		if (cruzada || isPodeSeguirEmFrente(ponta, reta)) {
			return new Passo(reta, ponta.direcao(), ponta.horizontal());
		}
		int nova = escolherDirecaoDaCurva(ponta);
		int horizontal = isHorizontal(nova) ? nova : ponta.horizontal();
		return new Passo(curvar(ponta.ultima(), ponta.direcao(), nova), nova, horizontal);
	}

	private boolean isPodeSeguirEmFrente(Ponta ponta, Posicao reta) {
		if (!isHorizontal(ponta.direcao())) {
			return false;
		}
		return reta.isDentro(area, ponta.direcao());
	}

	// Na horizontal desce ou sobe conforme o ramo; na vertical volta ao sentido oposto ao da última horizontal.
	private static int escolherDirecaoDaCurva(Ponta ponta) {
		if (isHorizontal(ponta.direcao())) {
			return ponta.sentido() > 0 ? SUL : NORTE;
		}
		return (ponta.horizontal() + 2) % DIRECOES.length;
	}

	private Ponta desenharRamo(List<Peca> pecas, Posicao central, int inicio, int sentido) {
		Ponta ponta = new Ponta(central, inicio, inicio, sentido);
		int ordem = 0;
		for (Peca peca : pecas) {
			ordem++;
			// A double is placed across only on a horizontal heading, and only when the crosswise
			// box fits fully inside the pane, with no turning reserve.
			boolean cruzada = peca.isCarroca() && isHorizontal(ponta.direcao())
					&& isCabeCruzada(ponta.ultima(), ponta.direcao());
			Passo passo = darPasso(ponta, cruzada);
			exibir(indiceCentral + sentido * ordem, peca, passo.posicao(), passo.direcao(), sentido, cruzada);
			ponta = new Ponta(passo.posicao(), passo.direcao(), passo.horizontal(), sentido);
		}
		return ponta;
	}

	private boolean isCabeCruzada(Posicao anterior, int direcao) {
		return avancar(anterior, direcao, true).isDentroDaMesa(area);
	}

	private Posicao avancar(Posicao anterior, int direcao, boolean cruzada) {
		Posicao nova = dimensionar(0, 0, direcao, cruzada);
		// The step is half the previous length plus half the new one. Two normal pieces are (64 +
		// 64) / 2 = 64 apart, and a crosswise double after a normal piece is (64 + 32) / 2 = 48
		// apart.
		double passo = (anterior.ao(direcao) + nova.ao(direcao)) / 2;
		int[] vetor = DIRECOES[direcao];
		return dimensionar(anterior.x() + vetor[0] * passo, anterior.y() + vetor[1] * passo, direcao, cruzada);
	}

	private Posicao curvar(Posicao anterior, int origem, int novaDirecao) {
		int[] vetorOrigem = DIRECOES[origem];
		int[] vetorNovo = DIRECOES[novaDirecao];
		if (anterior.isCruzada(origem)) {
			return continuarAPartirDaCarroca(anterior, novaDirecao);
		}
		// This forms an L. Turning south from an east-going piece at (x, y) puts the vertical
		// piece at (x + 48, y + 16), so its left edge meets the previous right edge and their top
		// edges line up.
		double afastamento = anterior.ao(origem) / 2 + LARGURA / 2;
		double alinhamento = LARGURA - anterior.transversal(origem) / 2;
		return dimensionar(anterior.x() + vetorOrigem[0] * afastamento + vetorNovo[0] * alinhamento,
				anterior.y() + vetorOrigem[1] * afastamento + vetorNovo[1] * alinhamento, novaDirecao, false);
	}

	private Posicao continuarAPartirDaCarroca(Posicao carroca, int novaDirecao) {
		int[] vetor = DIRECOES[novaDirecao];
		// From a crosswise double 64 tall turning south, the step is 32 + 32 = 64, so the new
		// piece's top edge touches the double's bottom edge.
		double passo = carroca.ao(novaDirecao) / 2 + LARGURA;
		return dimensionar(carroca.x() + vetor[0] * passo, carroca.y() + vetor[1] * passo, novaDirecao, false);
	}

	private static Posicao dimensionar(double x, double y, int direcao, boolean cruzada) {
		double ao = cruzada ? LARGURA : COMPRIMENTO;
		double transversal = cruzada ? COMPRIMENTO : LARGURA;
		if (isHorizontal(direcao)) {
			return new Posicao(x, y, ao, transversal);
		}
		return new Posicao(x, y, transversal, ao);
	}

	private void exibir(int indice, Peca peca, Posicao posicao, int direcao, int sentido, boolean cruzada) {
		ImageView vista = PecaFx.criar(peca, COMPRIMENTO, graus(direcao, sentido, cruzada));
		// The layout origin is set half a COMPRIMENTO left and half a LARGURA above the computed
		// centre.
		vista.setLayoutX(posicao.x() - COMPRIMENTO / 2);
		vista.setLayoutY(posicao.y() - LARGURA / 2);
		area.getChildren().add(vista);
		vistas.put(indice, vista);
	}

	public void animarEntrada(int indice, Point2D origem) {
		ImageView vista = vistas.get(indice);
		if (vista == null) {
			return;
		}
		// The destination centre is the view's layout origin plus the same half offsets used by
		// exibir. The translation starts at origin minus centre and eases to zero.
		double destinoX = vista.getLayoutX() + COMPRIMENTO / 2;
		double destinoY = vista.getLayoutY() + LARGURA / 2;
		vista.toFront();
		vista.setEffect(new DropShadow(14, Color.BLACK));
		TranslateTransition voo = new TranslateTransition(Duration.millis(DURACAO_ENTRADA), vista);
		voo.setFromX(origem.getX() - destinoX);
		voo.setFromY(origem.getY() - destinoY);
		voo.setToX(0);
		voo.setToY(0);
		voo.setInterpolator(Interpolator.EASE_OUT);
		voo.setOnFinished(evento -> vista.setEffect(null));
		voo.play();
	}

	private static double graus(int direcao, int sentido, boolean cruzada) {
		// For example, a left-branch piece heading west gives 2 * 90 + 180 = 360, and a crosswise
		// double heading east on the right branch gives 0 + 0 + 90 = 90.
		double invertido = sentido > 0 ? 0 : 180;
		double transversal = cruzada ? 90 : 0;
		return direcao * 90 + invertido + transversal;
	}

	private static boolean isHorizontal(int direcao) {
		// LESTE and OESTE have even indices, so an even index means horizontal.
		return direcao % 2 == 0;
	}
}
